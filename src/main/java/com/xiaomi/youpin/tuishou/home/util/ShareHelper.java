/*
 * Opens the poster share screen for a goods item or a timeline share. Each public entry fetches
 * the current user on an io thread and builds a link carrying the user's invite code. It wraps
 * that link in a share URL that also carries a shortened poster link, fills a poster with the
 * user's avatar, nickname and invite code, and passes both to ShareRouter.openSharePoster. The
 * returned Disposable cancels the pending work, and errors go to log(TAG).
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.xiaomi.youpin.share.model.pojo.CommodityPoster;
import com.xiaomi.youpin.share.model.PosterData;
import com.xiaomi.youpin.share.model.pojo.TimelinePoster;
import com.xiaomi.youpin.share.ShareRouter;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.GoodsShare;
import com.xiaomi.youpin.tuishou.home.page.pojo.TimelineShare;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.pojo.User;
import com.xiaomi.youpin.tuishou.service.util.UriProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import top.srsea.lever.Lever;

import static com.xiaomi.youpin.tuishou.service.CommonService.get;
import static com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers.log;

public class ShareHelper {

    private static final String TAG = "ShareHelper";

    public static Disposable shareGoods(Goods goods) {
        return get()
                .user()
                .map(ResponseWrapper::getResult)
                .subscribeOn(Schedulers.io())
                .subscribe(user -> shareGoodsPoster(user, goods), log(TAG));
    }

    public static Disposable shareTimeline(TimelineShare share) {
        return get()
                .user()
                .map(ResponseWrapper::getResult)
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    TimelinePoster poster = new TimelinePoster();
                    poster.setAvatar(user.getIcon());
                    poster.setBgImg(share.getPosterImgUrl());
                    // share.getExtra() must be non-null, because it supplies both the commodities
                    // and the start time.
                    poster.setCommodities(share.getExtra().getCommodities());
                    poster.setNickName(user.getNickName());
                    poster.setStartTime(share.getExtra().getStartTime());
                    poster.setInviteCode(user.getInviteCode());

                    String url = buildInviteUrl(user.getInviteCode());
                    // The timeline share points at the invite page rather than at a goods detail
                    // page.
                    String shareUrl = buildShareUrl(url, buildTimelineParams(share));

                    PosterData posterShare = PosterData.create(poster, 3);

                    ShareRouter.openSharePoster(Lever.getContext(), null, shareUrl, posterShare);
                }, log(TAG));
    }

    private static void shareGoodsPoster(User user, Goods goods) {
        String url = buildDetailUrl(goods.getGid(), user.getInviteCode());
        GoodsShare shareInfo = goods.getShareInfo();
        // The goods' own share content map supplies the extra query parameters.
        String shareUrl = buildShareUrl(url, shareInfo.getContentMap());
        CommodityPoster poster = shareInfo.getPoster();
        poster.setAvatar(user.getIcon());
        poster.setInviteCode(user.getInviteCode());
        poster.setNickName(user.getNickName());
        PosterData posterShare = PosterData.create(poster, 0);
        ShareRouter.openSharePoster(Lever.getContext(), null, shareUrl, posterShare);
    }

    private static String buildShareUrl(String url, Map<String, String> shareInfo) {
        // The result is the base URI with the path share, followed by url, posterUrl and each map
        // entry in the map's iteration order.
        Uri.Builder shareUri = UriProvider.base()
                .buildUpon()
                .appendPath("share")
                .appendQueryParameter("url", url);

        // Blocks until the short URL for the poster is resolved
        final String posterUrl = get()
                .shortUrl(url)
                .map(ResponseWrapper::getResult)
                .blockingFirst();
        shareUri.appendQueryParameter("posterUrl", posterUrl);

        for (Map.Entry<String, String> entry : shareInfo.entrySet()) {
            // A url key in any letter case is skipped, so the map cannot add a second url beside
            // the one set above; {URL: a, title: b} adds only title.
            if ("url".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            shareUri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return shareUri.toString();
    }

    public static String buildDetailUrl(long gid, String inviteCode) {
        // Gid 42 with invite code abc gives the base URI plus detail?gid=42&invite_code=abc.
        return UriProvider.base()
                .buildUpon()
                .appendPath("detail")
                .appendQueryParameter("gid", String.valueOf(gid))
                .appendQueryParameter("invite_code", inviteCode)
                .toString();
    }

    private static Map<String, String> buildTimelineParams(TimelineShare shareInfo) {
        // Capacity 8 fits the eight entries below; the description serves as both content and
        // wbcontent.
        Map<String, String> params = new ArrayMap<>(8);
        params.put("title", shareInfo.getTitle());
        params.put("content", shareInfo.getDesc());
        params.put("wbcontent", shareInfo.getDesc());
        params.put("thumb", "https://img.example/share/thumb.png");
        params.put("ml", "link");
        params.put("wx", "link");
        params.put("pyq", "link");
        params.put("wb", "link");
        return params;
    }

    private static String buildInviteUrl(String inviteCode) {
        // Builds the base URI plus w/tssecshare, with _rt=weex and the invite code as query
        // parameters.
        return UriProvider.base()
                .buildUpon()
                .appendPath("w")
                .appendPath("tssecshare")
                .appendQueryParameter("_rt", "weex")
                .appendQueryParameter("invite_code", inviteCode)
                .toString();
    }

}
