/*
 * Stand-in for the store host's API (com.xiaomi.miot.store.api). The host's page engine is not part
 * of this app: a store page is a fragment that shows its URL.
 */
package com.xiaomi.miot.store.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MiotStoreApi {
    private static final MiotStoreApi INSTANCE = new MiotStoreApi();

    public static MiotStoreApi a() {
        return INSTANCE;
    }

    /** The store page for a URL. */
    public Fragment a(String url, boolean unused) {
        Fragment fragment = new StorePageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static class StorePageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(getArguments().getString("url"));
            return view;
        }
    }
}
