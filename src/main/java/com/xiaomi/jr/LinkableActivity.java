/*
 * Opens one link as a page: it resolves the intent's "url" extra, or else its data uri, through
 * DeeplinkPolicy, then hosts a FlowFragment when the result is a flow link and a PageFragment
 * otherwise. It passes its own resume and pause on to the page as onFragmentResume and
 * onFragmentPause.
 */
package com.xiaomi.jr;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.jr.utils.DeeplinkPolicy;

/** One page opened from a link: a flow page for flow links, else a web page. */
public class LinkableActivity extends BaseActivity {
    private BaseFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkable_activity);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // After the activity is recreated, the fragment manager restores the page, so it is found
        // by its container id and not built a second time.
        page = (BaseFragment) getFragmentManager().findFragmentById(R.id.linkable_container);
        if (page == null) {
            String link = intent.getStringExtra("url");
            // The "url" extra takes priority over the intent's data uri.
            DeeplinkPolicy.FinalUrl url = DeeplinkPolicy.resolve(link != null ? link : intent.getDataString());
            Bundle args = new Bundle();
            args.putString("url", url.url);
            args.putString("title", title);
            args.putString("from", intent.getStringExtra("from"));
            args.putBoolean("isStartPointOrEndPoint", intent.getBooleanExtra("isStartPointOrEndPoint", false));
            // The title and flags are copied into the arguments that BaseFragment.onCreate reads.
            page = (BaseFragment) Fragment.instantiate(this,
                    (url.isFlow ? FlowFragment.class : PageFragment.class).getName(), args);
            getFragmentManager().beginTransaction().add(R.id.linkable_container, page).commit();
            // The add runs now, so the page is created with its view before onResume passes the
            // resume on to it.
            getFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onFragmentResume();
    }

    @Override
    protected void onPause() {
        // The page is paused before the activity's own onPause runs.
        page.onFragmentPause();
        super.onPause();
    }
}
