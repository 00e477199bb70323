/*
 * Declares GET calls whose full or server-relative URL is supplied per call via @Url. Each answer
 * is parsed into a MiFiResponse wrapper by the factory's Gson.
 */
package com.xiaomi.jr.api;

import com.xiaomi.jr.model.FlowData;
import com.xiaomi.jr.model.MiFiResponse;
import com.xiaomi.jr.model.UserNoticeBean;
import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.reminder.CalendarReminder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/** The finance pages' server; a url may be relative to the server setting. */
public interface MifiService {
    @GET
    Call<MiFiResponse<CalendarReminder>> getCalendarReminder(@Url String url);

    /**
     * The caller picks the Cache-Control request header, which steers the client's disk cache;
     * Retrofit leaves the header out when the value is null.
     */
    @GET
    Call<MiFiResponse<FlowData>> getFlowData(@Header("Cache-Control") String cacheControl, @Url String url);

    @GET
    Call<MiFiResponse<GroupBean>> getGroup(@Url String url);

    @GET
    Call<MiFiResponse<UserNoticeBean>> getUserNotice(@Url String url);
}
