/*
 * Bottom tab bar that shows one fragment at a time in a container, with one tab item per adapter
 * position. setAdapter inflates the items and tags each with its position in a Tag. Clicks go
 * through onClick into setCurrentView(View), which detaches the previous fragment and attaches or
 * adds the new one, finding fragments again by the tag "tab_fragment_<index>". currentView,
 * currentIndex and currentFragment hold the selection shared by these methods, and setAdapter must
 * follow onFinishInflate, which sets the inflater and indicator. While attached, the red point
 * views are registered with the host's RedpointManager, and applySkin restyles the items from
 * shared skin values.
 */
package com.xiaomi.youpin.tuishou.view.tabfragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.plugin.RedpointManager;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.tuishou.R;

import java.util.HashSet;

public class TabFragmentView extends LinearLayout implements View.OnClickListener, RedpointManager.RedpointListener {
    TabFragmentPagerAdapter pagerAdapter;

    FrameLayout fragmentContainer;
    LinearLayout tabIndicator;
    LayoutInflater layoutInflater;
    FragmentManager fragmentManager;

    /**
     * Stays -1 until a fragment transaction first commits in setCurrentView(View).
     */
    int currentIndex = -1;
    View currentView = null;
    Fragment currentFragment;

    /**
     * Set by addTab only for positions 3 and 4, so both stay null when the adapter has fewer tabs.
     */
    TextView redPointView;
    TextView redPointView2;

    TabFragmentChanged tabFragmentChangedListener;

    public TabFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setAdapter and addTab use the inflater and indicator found here, so they only work after
        // inflation has finished.
        layoutInflater = LayoutInflater.from(getContext());

        fragmentContainer = findViewById(R.id.fragment_container);
        tabIndicator = findViewById(R.id.indicator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removeRedPoint in onDetachedFromWindow; update asks the
        // manager to refresh right after registering.
        XmPluginHostApi.instance().getRedpointManager().addRedPoint(this);
        XmPluginHostApi.instance().getRedpointManager().update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XmPluginHostApi.instance().getRedpointManager().removeRedPoint(this);
    }

    public void setTabFragmentChanged(TabFragmentChanged tabFragmentChanged) {
        this.tabFragmentChangedListener = tabFragmentChanged;
    }

    public void setAdapter(FragmentManager fm, TabFragmentPagerAdapter adapter) {
        fragmentManager = fm;
        pagerAdapter = adapter;
        // Clearing old items first lets setAdapter be called again without duplicating tabs.
        tabIndicator.removeAllViews();

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addTab(i, pagerAdapter.getPageTitle(i), pagerAdapter.getPageIconResId(i));
        }

        // The first call selects tab 0. Later calls pass currentView itself, which takes the
        // reselect branch of setCurrentView(View): it only sends the broadcast and leaves the
        // fragment as it is.
        if (currentView == null) {
            setCurrentView(0);
        } else {
            setCurrentView(currentView);
        }

        // Runs after addTab so the red point views, if any were found, are handed to the manager.
        onRefresh();
    }

    public void removeFragmentsByPackage(HashSet<String> packageNames) {
        // Keeps the current position, or 0 when nothing is selected, so the same tab can be shown
        // again after the removal.
        int index = 0;
        if (currentView != null) {
            Tag tag = (Tag) currentView.getTag();
            index = tag.index;
        }
        // Clearing currentView stops the later setCurrentView from taking the reselect branch or
        // detaching a fragment that is being removed here.
        currentView = null;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = getFragmentAt(i);
            if (fragment == null) {
                continue;
            }

            Class<? extends Fragment> clazz = fragment.getClass();
            String packageName = clazz.getPackage().getName();
            if (packageNames.contains(packageName)) {
                transaction.remove(fragment);
            }
        }
        // Committing synchronously means getFragmentAt in the following setCurrentView no longer
        // finds the removed fragments. For example, if tab 2's fragment class is in a listed
        // package, setCurrentView(2) calls the adapter for a new fragment and adds it.
        transaction.commitNowAllowingStateLoss();

        setCurrentView(index);
    }

    void addTab(int index, CharSequence label, int iconResId) {
        // Inflated without a parent; the layout params are given when the item is added to the
        // indicator.
        View view = layoutInflater.inflate(R.layout.main_tab_item, null);

        ImageView iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(iconResId);
        iconView.setFocusable(true);

        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(label);
        titleView.setFocusable(true);

        Tag tag = new Tag();
        tag.index = index;

        view.setTag(tag);
        view.setOnClickListener(this);

        // Width 0 with weight 1 splits the bar evenly: five tabs each take one fifth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        params.gravity = Gravity.CENTER;
        // Tabs 3 and 4 use different view ids for their red points.
        if (index == 3) {
            redPointView = view.findViewById(R.id.red_point);
        } else if (index == 4) {
            redPointView2 = view.findViewById(R.id.red_point2);
        }

        tabIndicator.addView(view, params);
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    public void setCurrentView(int index) {
        // Out-of-range positions are ignored. Indicator children follow adapter order, so the
        // position is also the child index.
        if (index < 0 || index >= pagerAdapter.getCount()) {
            return;
        }

        View view = tabIndicator.getChildAt(index);
        setCurrentView(view);
    }

    public void setCurrentView(View view) {
        // Tapping the selected tab changes no fragment; it sends a local broadcast whose index and
        // last_index are both that tab's position.
        if (view == currentView) {
            Tag t = (Tag) view.getTag();

            Intent intent = new Intent("mijiashop.go.action");
            intent.putExtra("index", t.index);
            intent.putExtra("last_index", t.index);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            return;
        }

        Object tag = view.getTag();
        // Views without a Tag are not tab items and are ignored.
        if (tag == null || !(tag instanceof Tag)) {
            return;
        }

        // Stays -1 when no tab was selected before, and is passed to the listener like that.
        int lastIndex = -1;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentView != null) {
            Tag t = (Tag) currentView.getTag();
            lastIndex = t.index;
            Fragment fragment = getFragmentAt(t.index);
            if (fragment != null) {
                // Detach keeps the fragment in the manager under its tag so a later switch can
                // attach it again instead of creating it.
                transaction.detach(fragment);
            }
        }

        Tag t = (Tag) tag;
        int index = t.index;

        Fragment fragment = getFragmentAt(index);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // The adapter is asked for a fragment only when none is stored under this position's
            // tag, and adding it with that tag lets getFragmentAt find it later.
            fragment = pagerAdapter.getFragment(t.index);
            transaction.add(fragmentContainer.getId(), fragment, getFragmentTag(t.index));
        }
        // Applied to both the reattached and the new fragment.
        fragment.setMenuVisibility(false);

        // commit only schedules the transaction. If it throws, the method returns before the
        // selection fields change, so the old tab stays marked as selected.
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The selected state drives the state-list colors and icons that applySkin installs.
        if (currentView != null) {
            currentView.setSelected(false);
        }
        currentView = view;
        currentView.setSelected(true);
        currentIndex = index;
        currentFragment = fragment;

        // Switching from tab 0 to tab 3 reports (0, 3); the first selection reports (-1, 0).
        if (tabFragmentChangedListener != null) {
            tabFragmentChangedListener.onTabChanged(lastIndex, currentIndex);
        }
    }

    public String getFragmentTag(int index) {
        // Index 2 gives "tab_fragment_2"; setCurrentView(View) adds fragments under this tag and
        // getFragmentAt looks them up by it.
        return "tab_fragment_" + String.valueOf(index);
    }

    public Fragment getFragmentAt(int index) {
        String tag = getFragmentTag(index);
        // Returns null when no fragment has been added under this position's tag.
        return fragmentManager.findFragmentByTag(tag);
    }

    public Fragment getCurrentFragment() {
        // The fragment of the last committed switch; null before the first one.
        return currentFragment;
    }

    public void onClick(View view) {
        // Every tab item uses this class as its click listener, so tapping the selected tab sends
        // the reselect broadcast.
        setCurrentView(view);
    }

    public void onRefresh() {
        // The views may be null when the adapter has fewer than four or five tabs.
        XmPluginHostApi.instance().getRedpointManager().setRedPointView(2, redPointView);
        XmPluginHostApi.instance().getRedpointManager().setRedPointView(6, redPointView2);
    }

    public void applySkin() {
        if (tabIndicator == null) {
            return;
        }

        try {
            // Skin values are read as untyped objects: colors are cast to Integer and icons to
            // String file paths. A failed cast is caught below.
            int count = tabIndicator.getChildCount();
            Object tabColor = XmPluginHostApi.instance().getSharedValue("MainSkin", "color_bottom_tab");
            Object selectedTabColor = XmPluginHostApi.instance().getSharedValue("MainSkin", "color_bottom_tab_sel");
            // Row i pairs with tab i and holds the selected icon first, then the normal one.
            Object[][] tabIcons = {
                    {
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_main_sel"),
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_main")
                    },
                    {
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_classify_sel"),
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_classify")
                    },
                    {
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_pinwei_sel"),
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_pinwei")
                    },
                    {
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_cart_sel"),
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_cart")
                    },
                    {
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_profile_sel"),
                            XmPluginHostApi.instance().getSharedValue("MainSkin", "icon_tab_profile")
                    }
            };

            for (int i = 0; i < count; i++) {
                View tab = tabIndicator.getChildAt(i);
                if (tab == null) {
                    continue;
                }

                TextView titleView = tab.findViewById(R.id.title);
                if (titleView != null && tabColor != null && selectedTabColor != null) {
                    int color = (Integer) tabColor;
                    int selectedColor = (Integer) selectedTabColor;
                    // ColorStateList uses the first state that matches, so the empty state comes
                    // last as the fallback: pressed or selected tabs get the selected color and
                    // all others the normal color.
                    int[] colors = {selectedColor, selectedColor, color};
                    int[][] states = {
                            {android.R.attr.state_pressed},
                            {android.R.attr.state_selected},
                            {}
                    };
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    titleView.setTextColor(colorStateList);
                }

                ImageView imageView = tab.findViewById(R.id.icon);
                if (imageView != null && tabIcons[i][0] != null && tabIcons[i][1] != null) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    BitmapDrawable selectedIcon = loadBitmapDrawable((String) tabIcons[i][0]);
                    BitmapDrawable icon = loadBitmapDrawable((String) tabIcons[i][1]);
                    // If either file fails to decode, this tab keeps its current icon and the loop
                    // moves on.
                    if (selectedIcon == null || icon == null) {
                        continue;
                    }

                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedIcon);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedIcon);
                    // The empty state set is added last so it matches only when neither selected
                    // nor pressed applies.
                    stateListDrawable.addState(new int[]{}, icon);
                    imageView.setImageDrawable(stateListDrawable);
                }
            }

            Object bgResPathObj = XmPluginHostApi.instance().getSharedValue("MainSkin", "bg_bottom_tab");
            ImageView bgView = findViewById(R.id.bottom_tab_bg);
            // A skin background replaces the separator line and the indicator's own background, so
            // the image shows through.
            if (bgView != null && bgResPathObj != null) {
                View sep = findViewById(R.id.tab_sep_line);
                if (sep != null) {
                    sep.setVisibility(View.GONE);
                }

                tabIndicator.setBackgroundResource(R.color.transparent);
                bgView.setVisibility(View.VISIBLE);
                bgView.setImageDrawable(loadBitmapDrawable((String) bgResPathObj));
            }

            // Both red points get an oval filled and stroked in the same skin color, each with its
            // own radius dimension.
            Object redPointColorObj = XmPluginHostApi.instance().getSharedValue("MainSkin", "color_red_point");
            if (redPointColorObj != null) {
                int redPointColor = (Integer) redPointColorObj;
                if (redPointView != null) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setGradientRadius(getResources().getDimensionPixelSize(R.dimen.red_point_radius));
                    drawable.setStroke(1, redPointColor);
                    drawable.setColor(redPointColor);
                    redPointView.setBackground(drawable);
                }

                if (redPointView2 != null) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setGradientRadius(getResources().getDimensionPixelSize(R.dimen.red_point_2_radius));
                    drawable.setStroke(1, redPointColor);
                    drawable.setColor(redPointColor);
                    redPointView2.setBackground(drawable);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and skin changes made before it stay applied.
            e.printStackTrace();
        }
    }

    public void updateThirdTab() {
        // Refreshes only position 2's title and icon from the adapter without touching its
        // fragment, and does nothing when there are fewer than three items. setImageResource
        // replaces any skin icon set by applySkin.
        View tab = tabIndicator.getChildAt(2);
        if (tab == null) {
            return;
        }

        TextView titleView = tab.findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(pagerAdapter.getPageTitle(2));
        }

        ImageView imageView = tab.findViewById(R.id.icon);
        if (imageView != null) {
            imageView.setImageResource(pagerAdapter.getPageIconResId(2));
        }
    }

    BitmapDrawable loadBitmapDrawable(String resFile) {
        // Returns null for a null or empty path, an undecodable file or any exception, and callers
        // check for that.
        if (TextUtils.isEmpty(resFile)) {
            return null;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // The path is read from the file system, not from app resources, and the full bitmap
            // is decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(resFile, options);

            if (bitmap == null) {
                return null;
            }

            return new BitmapDrawable(getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holder attached to each tab item by addTab; index is the adapter position, used to find the
     * item's fragment tag.
     */
    public static class Tag {
        public int index;
    }
}
