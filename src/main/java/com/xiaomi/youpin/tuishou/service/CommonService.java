/*
 * Retrofit declaration of the shared endpoints; every call returns an Observable of the server's
 * code-and-result envelope.
 */
package com.xiaomi.youpin.tuishou.service;

import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.pojo.User;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's common endpoints.
 */
public interface CommonService {
    /**
     * Goes through Services on every call, so the instance matches the server setting at that
     * moment and a changed setting needs no restart.
     */
    static CommonService get() {
        return Services.INSTANCE.getCommon();
    }

    @GET("user/info")
    Observable<ResponseWrapper<User>> user();

    @GET("message/unread")
    Observable<ResponseWrapper<Integer>> unread();

    @GET("url/short")
    Observable<ResponseWrapper<String>> shortUrl(@Query("url") String url);

    @GET("recommend/personalized")
    Observable<ResponseWrapper<Integer>> personalizedRecommend(@Query("uuid") String uuid,
                                                               @Query("openRecommend") int openRecommend);

    /**
     * Same path as the GET above, but the values travel as a JSON body built from the map instead
     * of as query parameters.
     */
    @POST("recommend/personalized")
    Observable<ResponseWrapper<Integer>> personalizedRecommend(@Body Map<String, Object> body);
}
