package com.xiaomi.jr.api;

import com.xiaomi.jr.model.MiFiResponse;
import com.xiaomi.jr.reminder.CalendarReminder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The finance pages' server; a url may be relative to the server setting. */
public interface MifiService {
    @GET
    Call<MiFiResponse<CalendarReminder>> getCalendarReminder(@Url String url);
}
