/*
 * Backs an endless banner carousel: getCount reports Integer.MAX_VALUE whenever pictures exist,
 * and instantiateItem folds each large position back onto the real picture list. Each page
 * inflates a round or rectangular layout and loads its picture with Glide. On click it opens the
 * picture's link, reports the click to Umeng with an area label, and records an SPM touch that
 * carries the picture's one-based position.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.common.util.StringUtils;
import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.pojo.Picture;
import com.xiaomi.youpin.tuishou.home.util.Global;

import java.util.HashMap;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List <Picture> pictures;

    /**
     * Zero selects the round layout, and any other value selects the rectangle layout.
     */
    private int bannerType;

    /**
     * Optional; stays null with the two-argument constructor. When non-empty, it replaces the
     * fixed carousel label in the analytics area string.
     */
    private String sectionName;

    private String pageId;

    public BannerPagerAdapter(List <Picture> pictures, @BannerType int bannerType) {
        this.pictures = pictures;
        this.bannerType = bannerType;
    }

    public BannerPagerAdapter(List <Picture> pictures,
                              @BannerType int bannerType,
                              String sectionName,
                              String pageId) {
        this.pictures = pictures;
        this.bannerType = bannerType;
        this.sectionName = sectionName;
        this.pageId = pageId;
    }

    /**
     * 真实的图片张数
     */
    public int getRealCount() {
        // The real picture count, which instantiateItem uses as its modulus, unlike the virtual
        // size from getCount.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public int getCount() {
        // Returning zero for a null or empty list means ViewPager asks for no pages, which keeps
        // the modulo in instantiateItem from dividing by zero.
        return pictures == null || pictures.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With three pictures, position 7 maps to 7 % 3 = 1, the second picture.
        position %= getRealCount();
        int layoutId = bannerType == 0
                ? R.layout.subitem_banner_round : R.layout.subitem_banner_rectangle;
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(view);

        ImageView v = (ImageView) view.findViewById(R.id.banner_image);

        Glide.with(container).load(pictures.get(position).getPicUrl()).into(v);

        final String linkUrl = pictures.get(position).getLinkUrl();

        // Captures the folded index, so the SPM record reports a value from 1 to the real count
        // rather than the virtual position.
        final int clickPosition = position;

        v.setOnClickListener(vv -> {
            UrlDispatchManger.getInstance().dispatchUrl(linkUrl);
            HashMap <String, Object> params = new HashMap <>();
            String area = "首页_" + Global.pageTitle + "_圆角轮播图_url=" + linkUrl;
            // The cast selects the CharSequence overload of isEmpty. A non-empty section name
            // swaps the fixed banner label for that name.
            if (!StringUtils.isEmpty((CharSequence) sectionName)) {
                area = "首页_" + Global.pageTitle + "_" + sectionName + "_url=" + linkUrl;
            }

            params.put("area", area);
            LogUtils.i("UMlog", area);
            MobclickAgent.onEventObject(vv.getContext(), "cJumpPage", params);
            // 添加SPM统计
            XmPluginHostApi.instance()
                    .addTouchRecord2(pageId, "u=" + linkUrl,
                            SPM.newSPM("$tshome$", pageId, "" + (clickPosition + 1)).toString(), "");
        });
        // The inflated view itself serves as the page key, which matches the identity check in
        // isViewFromObject and the removal in destroyItem.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
