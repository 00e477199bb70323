/*
 * Declares the home screen's server calls as Retrofit endpoints, each returning an RxJava
 * Observable of a ResponseWrapper. Callers such as AccountFreezeManager reach the shared instance
 * through getInstance.
 */
package com.xiaomi.youpin.tuishou.home.service;

import com.xiaomi.youpin.tuishou.home.page.pojo.PopularRecommendSection;
import com.xiaomi.youpin.tuishou.home.page.pojo.Section;
import com.xiaomi.youpin.tuishou.home.pojo.Frame;
import com.xiaomi.youpin.tuishou.home.pojo.Page;
import com.xiaomi.youpin.tuishou.home.pojo.Tab;
import com.xiaomi.youpin.tuishou.home.skin.pojo.Skin;
import com.xiaomi.youpin.tuishou.service.Services;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The home API on the server setting. The one instance keeps the base url of its first use.
 */
public interface HomeService {

    static HomeService getInstance() {
        // The nested Holder delays creation until first use, and the JVM's class initialization
        // makes that creation happen once across threads.
        return Holder.INSTANCE;
    }

    @GET("home/default-page")
    Observable<ResponseWrapper<Page>> getDefaultPage();

    @GET("home/skin")
    Observable<ResponseWrapper<Skin>> getSkin();

    @GET("home/sections")
    Observable<ResponseWrapper<List<Section>>> getSections(@Query("pageId") long pageId);

    @GET("home/tab")
    Observable<ResponseWrapper<Tab>> getTab();

    @GET("home/thanks-letter")
    Observable<ResponseWrapper<String>> thanksLetter();

    @GET("home/account/freeze")
    Observable<ResponseWrapper<Boolean>> accountFrozen();

    @GET("home/frame")
    Observable<ResponseWrapper<Frame>> frame();

    /**
     * A form-encoded POST, so inviteCode is sent as a form field, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("home/fans/bind")
    Observable<ResponseWrapper<Boolean>> bindFans(@Field("inviteCode") String inviteCode);

    /**
     * roundId and pageSize are sent as query parameters.
     */
    @GET("home/popular-recommend")
    Observable<ResponseWrapper<PopularRecommendSection>> getPopularRecommend(@Query("roundId") long roundId, @Query("pageSize") int pageSize);

    final class Holder {
        /**
         * Built once from Services.INSTANCE by createHomeService.
         */
        static final HomeService INSTANCE = HomeServiceKt.createHomeService(Services.INSTANCE);
    }
}
