/*
 * Stand-in for the plugin host's red point manager (com.xiaomi.plugin): keeps the listeners and
 * refreshes them. No host counts anything here, so every red point view is hidden.
 */
package com.xiaomi.plugin;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RedpointManager {
    public interface RedpointListener {
        void onRefresh();
    }

    private final List<RedpointListener> listeners = new ArrayList<>();

    public void addRedPoint(RedpointListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRedPoint(RedpointListener listener) {
        listeners.remove(listener);
    }

    public void update() {
        for (RedpointListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    public void setRedPointView(int type, TextView view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }
}
