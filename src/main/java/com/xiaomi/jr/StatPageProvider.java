/*
 * A base screen that hosts framework fragments as tabbed pages in a ViewPager, with a tab bar
 * built from addTab() calls. The adapter adds, detaches and attaches the fragments in one
 * transaction per pager update, and showCurrentPage() then tells the old and new page they were
 * hidden or shown and passes pause and resume on to them while the activity is resumed. Each
 * resume reports the shown page under its Page id, connectivity broadcasts go to every page with a
 * view, and runWhenReady queues work until the first page exists. Every page fragment is cast to
 * BaseFragment.
 */
package com.xiaomi.jr;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.jr.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

/** A screen of tabbed pages (framework fragments in a pager) that records which page is seen. */
public abstract class StatPageProvider extends BaseActivity implements FlowHost {
    /**
     * One tab: its stat id, its tab title and its fragment, which is created once in addTab and
     * then reused.
     */
    public static class Page {
        public final String id;
        public final String title;
        public final Fragment fragment;

        Page(String id, String title, Fragment fragment) {
            this.id = id;
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * A page's index in this list is its pager position and its tab's child index in the tab bar.
     */
    protected List<Page> pages = new ArrayList<>();
    protected View rootView;
    protected ViewPager viewPager;
    protected String from;

    private LinearLayout tabBar;
    /**
     * Runnables given to runWhenReady before any page exists; the next addTab posts them.
     */
    private final List<Runnable> pendingRunnables = new ArrayList<>();
    /**
     * The pager position last reported as shown; -1 until a page has been shown.
     */
    private int shownIndex = -1;
    /**
     * Follows onResume and onPause, so a newly shown page is resumed only while the screen is.
     */
    private boolean activityResumed;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getActiveNetworkInfo gives null when there is no network, and that null is passed on
            // as it is.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            for (Page page : pages) {
                // Pages without a view are skipped and hear nothing of this change.
                if (hasView(page.fragment)) {
                    ((BaseFragment) page.fragment).onNetworkChanged(manager.getActiveNetworkInfo());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_page_provider);
        rootView = findViewById(R.id.root_view);
        viewPager = findViewById(R.id.page_pager);
        tabBar = findViewById(R.id.tab_bar);
        from = getIntent().getStringExtra("from");
        // The adapter starts with zero pages; addTab notifies it as each page is added.
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentPage();
            }
        });
        // The receiver lives from onCreate to onDestroy, so pages hear network changes while the
        // screen is paused too.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    protected void addTab(String id, boolean isDefault, String title, Class<? extends Fragment> cls, Bundle args) {
        // The index is taken before the add, so each tab's click selects its own page.
        final int index = pages.size();
        pages.add(new Page(id, title, Fragment.instantiate(this, cls.getName(), args)));
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // The padding is in pixels: 24 above and 24 below.
        tab.setPadding(0, 24, 0, 24);
        tab.setTextColor(ContextCompat.getColorStateList(this, R.color.jr_tab_text));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(index, false);
            }
        });
        // Zero width with weight 1 spreads the tabs equally across the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The pager builds the new page through PageAdapter once it is notified.
        viewPager.getAdapter().notifyDataSetChanged();
        if (isDefault) {
            // A default tab is selected at once; if its fragment has no view yet, showCurrentPage
            // returns early and finishUpdate reports the page later.
            selectPage(index, false);
        }
        // The queue is flushed on every addTab, so queued work waits only until the first tab
        // exists.
        for (Runnable r : pendingRunnables) {
            rootView.post(r);
        }
        pendingRunnables.clear();
    }

    /**
     * Subclasses return true while a splash covers the screen, which stops onResume from recording
     * the page view.
     */
    protected boolean isSplashPending() {
        return false;
    }

    /**
     * Each page is only marked by reset(); it acts on the mark when it is next resumed.
     */
    protected void resetFragments() {
        for (Page page : pages) {
            ((BaseFragment) page.fragment).reset();
        }
    }

    /**
     * A hook for subclasses, called after a page becomes the shown one.
     */
    protected void onPageSelected(Fragment fragment) {
    }

    /**
     * Called on each resume; onResume does not use its result.
     */
    protected boolean checkLaunchState() {
        return true;
    }

    protected Fragment getCurrentFragment() {
        // null when there are no pages; otherwise the pager's current position indexes the pages
        // list.
        return pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem()).fragment;
    }

    protected void selectPage(int index, boolean smooth) {
        // showCurrentPage is also called directly because the page-change listener does not fire
        // when the index is unchanged; its shownIndex check stops a page from being reported
        // twice.
        viewPager.setCurrentItem(index, smooth);
        showCurrentPage();
    }

    public String getStatPage(Fragment fragment) {
        for (Page page : pages) {
            // Pages are matched by fragment identity; any other fragment gives null.
            if (page.fragment == fragment) {
                return page.id;
            }
        }
        return null;
    }

    @Override
    public void onAccountLogin() {
        // Every page is marked to reload on its next resume, and the current page refreshes now.
        resetFragments();
        Fragment current = getCurrentFragment();
        if (current != null) {
            ((BaseFragment) current).refresh();
        }
    }

    @Override
    public void runWhenReady(Runnable r) {
        // Before the first page exists the runnable is queued; after that it is posted to the root
        // view's queue, so it runs after the current work.
        if (pages.isEmpty()) {
            pendingRunnables.add(r);
        } else {
            rootView.post(r);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
        checkLaunchState();
        Fragment current = getCurrentFragment();
        // A page without a view yet is skipped; showCurrentPage resumes and reports it once
        // finishUpdate gives it one.
        if (hasView(current)) {
            ((BaseFragment) current).onFragmentResume();
            if (!isSplashPending()) {
                // The stat is named by the Page id and carries the "from" extra.
                StatUtils.recordPageView(this, "page", getStatPage(current), from, null, null);
            }
        }
    }

    @Override
    protected void onPause() {
        // The flag is cleared first, so a page switch during the pause does not resume the new
        // page.
        activityResumed = false;
        Fragment current = getCurrentFragment();
        if (hasView(current)) {
            ((BaseFragment) current).onFragmentPause();
        }
        super.onPause();
    }

    /**
     * A page counts as ready only when it is added and has a view; a detached fragment has no
     * view.
     */
    private static boolean hasView(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    /** Tells the pages which one is shown, once the shown one has its view. */
    private void showCurrentPage() {
        int index = viewPager.getCurrentItem();
        // Nothing is done if this page was already reported, the index is past the pages, or its
        // fragment has no view yet; finishUpdate calls again after its next transaction.
        if (index == shownIndex || index >= pages.size() || !hasView(pages.get(index).fragment)) {
            return;
        }
        // The previous page is hidden and paused only if it still has a view; if the pager already
        // detached it, it gets no call.
        if (shownIndex >= 0 && hasView(pages.get(shownIndex).fragment)) {
            BaseFragment old = (BaseFragment) pages.get(shownIndex).fragment;
            old.onFlowHidden(true);
            old.onFragmentPause();
        }
        BaseFragment current = (BaseFragment) pages.get(index).fragment;
        current.onPageSelected(index);
        // toLeft is true when moving to a lower index: going from page 2 to page 0 gives 0 < 2. On
        // the first show shownIndex is -1, so it is false.
        current.onFlowShown(index < shownIndex);
        // A page selected while the screen is paused stays unresumed until onResume resumes it.
        if (activityResumed) {
            current.onFragmentResume();
        }
        shownIndex = index;
        onPageSelected(current);
        // The tab views are in page order, so only the tab at index is marked selected.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /** Pages are framework fragments: added once, then detached and attached as the pager needs them. */
    private class PageAdapter extends PagerAdapter {
        /**
         * One transaction gathers all the adds, attaches and detaches of a pager update;
         * finishUpdate commits it.
         */
        private FragmentTransaction transaction;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Page page = pages.get(position);
            if (transaction == null) {
                transaction = getFragmentManager().beginTransaction();
            }
            // A fragment that was added before, or detached by destroyItem, is attached again; a
            // new one is added under the tag "page:" plus its id.
            if (page.fragment.isAdded() || page.fragment.isDetached()) {
                transaction.attach(page.fragment);
            } else {
                transaction.add(container.getId(), page.fragment, "page:" + page.id);
            }
            return page.fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = getFragmentManager().beginTransaction();
            }
            // Detach keeps the fragment instance and its state but destroys its view, and the
            // fragment stays in pages.
            transaction.detach((Fragment) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                // commitAllowingStateLoss commits even after the state is saved, and running the
                // pending transactions at once gives attached fragments their views before
                // showCurrentPage checks hasView.
                transaction.commitAllowingStateLoss();
                getFragmentManager().executePendingTransactions();
                transaction = null;
                // The current page may only now have its view, so it is reported here.
                showCurrentPage();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The fragments are the pager's keys, and a view belongs to a fragment when it is that
            // fragment's root view.
            return ((Fragment) object).getView() == view;
        }
    }
}
