/*
 * A base for the finance pages: it reads its url, title and flags from the arguments, keeps a
 * "features" string across state saves, and finds or makes a LoadingView. A local refresh
 * broadcast calls refresh() at once if the page is marked resumed, else sets a pending flag that
 * onFragmentResume() acts on, so a hidden page refreshes when it is next shown. The host must call
 * onFragmentResume() and onFragmentPause() itself, since only those two set resumed.
 */
package com.xiaomi.jr;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.xiaomi.jr.utils.UIUtils;

/** A page of the finance screens: loads its url, reloads when asked while shown. */
public class BaseFragment extends Fragment {
    protected String url;
    protected String title;
    protected String from;
    protected boolean delayLoading;
    protected boolean isStartPointOrEndPoint;
    protected boolean loading;
    protected boolean resumed;
    protected LoadingView loadingView;
    private boolean refreshPending;
    private String features;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (resumed) {
                refresh();
            } else {
                refreshPending = true;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become an empty bundle, so every field falls back to null or false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        url = args.getString("url");
        title = args.getString("title");
        from = args.getString("from");
        delayLoading = args.getBoolean("delay_loading");
        isStartPointOrEndPoint = args.getBoolean("isStartPointOrEndPoint");
        // Saved state wins over the arguments only when it holds a "features" key; otherwise the
        // arguments are used, and null arguments give null.
        restoreFeatures(savedInstanceState != null && savedInstanceState.containsKey("features")
                ? savedInstanceState : getArguments());
        // The receiver lives from onCreate to onDestroy, so the page hears refresh requests even
        // while it is paused or its view is gone.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(refreshReceiver, new IntentFilter(UIUtils.ACTION_REFRESH));
    }

    protected void restoreFeatures(Bundle bundle) {
        features = bundle != null ? bundle.getString("features") : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("features", features);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A layout without a loading_view gets a detached LoadingView, so subclasses can call
        // loadingView.setLoading without a null check, although nothing is shown.
        loadingView = view.findViewById(R.id.loading_view);
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    public void onFragmentResume() {
        resumed = true;
        // A refresh that came while paused, or a reset(), runs once here and then the flag clears.
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    public void onFragmentPause() {
        resumed = false;
    }

    /**
     * A no-op here; PageFragment overrides it to reload its web view.
     */
    public void refresh() {
    }

    /** Marks the page to load again when it is next shown. */
    public void reset() {
        refreshPending = true;
    }

    /**
     * Hooks the host screen calls on network changes and page switches; all are empty by default.
     */
    public void onNetworkChanged(NetworkInfo networkInfo) {
    }

    public void onFlowHidden(boolean hidden) {
    }

    public void onFlowShown(boolean toLeft) {
    }

    public void onPageSelected(int position) {
    }
}
