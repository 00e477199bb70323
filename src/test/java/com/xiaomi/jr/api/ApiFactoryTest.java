/*
 * The shared API service fetches a calendar reminder from the stub server, and the answer parses
 * as a success with its title.
 */
package com.xiaomi.jr.api;

import com.xiaomi.jr.JrTestHost;
import com.xiaomi.jr.model.MiFiResponse;
import com.xiaomi.jr.reminder.CalendarReminder;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ApiFactoryTest {
    @Test
    public void fetchesACalendarReminderFromTheServer() throws InterruptedException {
        AtomicReference<MiFiResponse<CalendarReminder>> answer = new AtomicReference<>();
        // On Android, Retrofit delivers enqueue callbacks on the main thread. waitUntil keeps that
        // looper running until the body arrives.
        ApiFactory.getInstance().getService().getCalendarReminder("jr/calendar/repay")
                .enqueue(new Callback<MiFiResponse<CalendarReminder>>() {
                    @Override
                    public void onResponse(Call<MiFiResponse<CalendarReminder>> call,
                                           Response<MiFiResponse<CalendarReminder>> response) {
                        answer.set(response.body());
                    }

                    // A failure leaves the reference null, so the wait fails after its 10 s limit.
                    @Override
                    public void onFailure(Call<MiFiResponse<CalendarReminder>> call, Throwable t) {
                    }
                });
        JrTestHost.waitUntil(() -> answer.get() != null);
        assertTrue(answer.get().isSuccess());
        assertEquals("Repayment due", answer.get().getData().getTitle());
    }
}
