/*
 * Supplies the MagicIndicator navigator with one title view per page of the current Tab and a
 * single line indicator. These are coloured from the TopSkin when one is set and from app
 * resources otherwise. The host sets the tab or skin and then calls notifyDataSetChanged, so views
 * are rebuilt with them. A title click records an analytics event, stores the page name in
 * Global.pageTitle and moves the shared ViewPager.
 */
package com.xiaomi.youpin.tuishou.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.tuishou.home.pojo.Tab;
import com.xiaomi.youpin.tuishou.home.skin.pojo.TopSkin;
import com.xiaomi.youpin.tuishou.home.util.Global;
import com.xiaomi.prilatia.tuishou.home.view.LinePagerIndicator;
import com.xiaomi.prilatia.tuishou.home.view.PagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import top.srsea.lever.common.Res;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private Tab tab;
    private TopSkin topSkin;
    /**
     * The pager shared with TabPagerAdapter; title clicks drive it by index.
     */
    private ViewPager viewPager;
    private int color;

    public TabNavigatorAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTopSkin(TopSkin topSkin) {
        this.topSkin = topSkin;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    @Override
    public int getCount() {
        // Zero until a tab is set, so the navigator asks for no title views before then.
        return tab == null ? 0 : tab.getPages().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The navigator only asks for indices below getCount, so tab is set here.
        final String title = tab.getPages().get(index).getPageName();
        PagerTitleView titleView = new PagerTitleView(context);
        titleView.setText(title);
        titleView.setNormalColor(getNormalColor());
        titleView.setSelectedColor(getSelectedColor());
        titleView.setSelectedSize(20);
        titleView.setNormalSize(16);
        // The selected title is bold and 20 against 16 for the others.
        titleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        titleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 100 pixels of right margin between titles, not dp.
        params.setMargins(0, 0, 100, 0);
        titleView.setLayoutParams(params);
        // Tracking runs before the page change and records the tapped index.
        titleView.setOnClickListener(v -> {
            trackTabClick(index);
            viewPager.setCurrentItem(index);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // A height of 6 dp with a 3 dp corner radius, half the height, rounds the line's ends
        // fully.
        indicator.setLineHeight(UIUtil.dip2px(context, 6));
        indicator.setLineWidth(UIUtil.dip2px(context, 25));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
        indicator.setColors(getIndicatorColor());
        return indicator;
    }

    private int getNormalColor() {
        // Skin colours are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        return topSkin == null ? Res.color(R.color.color_tab_text) : Color.parseColor(topSkin.getTabHeaderFontColor());
    }

    private int getSelectedColor() {
        return topSkin == null ? Res.color(R.color.color_tab_text_selected) : Color.parseColor(topSkin.getTabHeaderSelectedFontColor());
    }

    private int getIndicatorColor() {
        return topSkin == null ? Res.color(R.color.color_indicator) : Color.parseColor(topSkin.getTabHeaderSelectedBgColor());
    }

    private void trackTabClick(int index) {
        //SPM埋点
        try {
            // The SPM's last part is the tab index as text, so index 2 gives "2"; the trace
            // carries the page id.
            String spm = SPM.newSPM("$tshome$","menu",index+"").toString();
            String trace = "pageid=" + tab.getPages().get(index).getId();
            XmPluginHostApi.instance().addTouchRecord2("menu", trace, spm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the page title is stored even if tracking throws.
        Global.pageTitle = tab.getPages().get(index).getPageName();
    }
}
