/*
 * Shows the page's url in a WebView with a LoadingView on top, both built in code. Links that
 * WebUtils treats as deeplinks go to DeeplinkPolicy instead of loading in the WebView. Loading
 * starts when the view is created unless delay_loading is set, and then it starts on the first
 * onFragmentResume; reset() makes the next resume load the original url again, while refresh()
 * reloads whichever page is showing.
 */
package com.xiaomi.jr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.WebUtils;

/** A web page of the finance screens; the app's own links in it open the app's screens. */
public class PageFragment extends BaseFragment {
    private WebView webView;
    private boolean loaded;
    private boolean resetPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        webView = new WebView(getActivity());
        webView.setId(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (!WebUtils.isDeeplink(link)) {
                    // Returning false lets the WebView load ordinary links itself.
                    return false;
                }
                DeeplinkPolicy.startFromFragment(PageFragment.this, WebUtils.parseIntent(link));
                // Returning true stops the WebView from loading the deeplink.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                // loadingView is the one from this layout, which BaseFragment.onViewCreated found
                // before any load started.
                loadingView.setLoading(false);
            }
        });
        layout.addView(webView);
        LoadingView loading = new LoadingView(getActivity());
        // With this id, BaseFragment.onViewCreated finds this LoadingView instead of making a
        // detached one.
        loading.setId(R.id.loading_view);
        layout.addView(loading);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so that loadingView is set before load() uses it.
        super.onViewCreated(view, savedInstanceState);
        if (!delayLoading) {
            load();
        }
    }

    private void load() {
        // Setting loaded and clearing resetPending makes onFragmentResume skip loading until the
        // next reset().
        loaded = true;
        resetPending = false;
        loadingView.setLoading(true);
        webView.loadUrl(url);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // For example, with delay_loading set, loaded is false, so the first resume loads; after
        // reset(), resetPending makes the next resume load url again.
        if (!loaded || resetPending) {
            load();
        }
    }

    @Override
    public void refresh() {
        // Before the first load there is nothing to reload, so a refresh is ignored.
        if (loaded) {
            webView.reload();
        }
    }

    /** Goes back to the page's own url when it is next shown. */
    @Override
    public void reset() {
        // Unlike BaseFragment.reset, this does not set refreshPending, so the next resume loads
        // url afresh rather than calling refresh().
        resetPending = true;
    }
}
