package android.databinding.generated.callback;

import android.view.View;

/** What a binding compiler would generate: a click handed to the binding with its source id. */
public final class OnClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener._internalCallbackOnClick(sourceId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View v);
    }
}
