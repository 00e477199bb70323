/*
 * Supplies the cached skin configuration, keeping only entries that have an id and whose start and
 * end times bracket the current time in seconds. Top and bottom parts are exposed as separate
 * streams. For the bottom part, six icon URLs per skin are loaded as bitmaps in normal and
 * selected form and paired into state-list drawables.
 */
package com.xiaomi.youpin.tuishou.home.skin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.bumptech.glide.Glide;
import com.xiaomi.youpin.tuishou.home.skin.pojo.BottomSkin;
import com.xiaomi.youpin.tuishou.home.skin.pojo.Skin;
import com.xiaomi.youpin.tuishou.home.skin.pojo.TopSkin;
import com.xiaomi.youpin.tuishou.home.util.HomeServiceCache;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import top.srsea.lever.Lever;

public class SkinProvider {

    // 获取顶部皮肤的 Observable
    public static Observable<TopSkin> getTopSkins() {
        return validSkins().map(Skin::getTopSkin);
    }

    // 获取底部皮肤的 Observable
    public static Observable<BottomSkin> getBottomSkins() {
        return validSkins().map(Skin::getBottomSkin);
    }

    // 加载底部皮肤里的 Drawable
    public static Single<List<Drawable>> loadSkinDrawables() {
        Observable<BottomSkin> bottomSkins = getBottomSkins().share();
        // zip pairs items by index, so the i-th normal bitmap meets the i-th selected one and both
        // arrays must list icons in the same order; one valid skin yields a list of 6 drawables.
        // Glide's submit().get() blocks, so the Single must be subscribed off the main thread.
        return Observable.zip(
                bottomSkins // 需要 6 个 URL 按正确的顺序发射
                        .map(skin -> new String[]{
                                skin.getMainIcon(),
                                skin.getCategoryIcon(),
                                skin.getRewardCenterIcon(),
                                skin.getCartIcon(),
                                skin.getPersonalCenterIcon(),
                                skin.getVipIcon()
                        })
                        .concatMap(Observable::fromArray)
                        .map(url -> Glide.with(Lever.getContext()).asBitmap().load(url).submit().get()),
                bottomSkins // 选中时的 URL
                        .map(skin -> new String[]{
                                skin.getMainIconSelected(),
                                skin.getCategoryIconSelected(),
                                skin.getRewardCenterIconSelected(),
                                skin.getCartIconSelected(),
                                skin.getPersonalCenterIconSelected(),
                                skin.getVipIconSelected()
                        })
                        .concatMap(Observable::fromArray)
                        .map(url -> Glide.with(Lever.getContext()).asBitmap().load(url).submit().get()),
                (normal, selected) -> {
                    StateListDrawable stateDrawable = new StateListDrawable();
                    Context context = Lever.getContext();
                    BitmapDrawable normalDrawable = new BitmapDrawable(context.getResources(), normal);
                    BitmapDrawable selectedDrawable = new BitmapDrawable(context.getResources(), selected);
                    // A StateListDrawable uses the first matching state, so selected or pressed
                    // shows the selected bitmap and the empty state, added last, is the fallback.
                    stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
                    stateDrawable.addState(new int[]{}, normalDrawable);
                    return (Drawable) stateDrawable;
                }).toList();
    }

    // 筛选有效的配置
    private static Observable<Skin> validSkins() {
        // hasRequiredFields runs first so the time filters never compare a null start or end time.
        return HomeServiceCache.getSkin()
                .filter(SkinProvider::hasRequiredFields)
                .filter(SkinProvider::isStarted)
                .filter(SkinProvider::isNotEnded);
    }

    // 抛弃必要字段为空的配置
    private static boolean hasRequiredFields(Skin skin) throws Exception {
        return skin.getId() != null &&
                skin.getStartTime() != null &&
                skin.getEndTime() != null;
    }

    // 抛弃尚未开始的配置
    private static boolean isStarted(Skin skin) throws Exception {
        // Times are compared in seconds and both bounds are inclusive: with start 1000 and end
        // 2000, now 1000 and 2000 pass, 2001 is dropped.
        return (System.currentTimeMillis() / 1000) >= skin.getStartTime();
    }

    // 抛弃已经结束了的配置
    private static boolean isNotEnded(Skin skin) throws Exception {
        return (System.currentTimeMillis() / 1000) <= skin.getEndTime();
    }
}
