/*
 * Flow API answers parse into typed models. On a flow page each row's class matches its type, a
 * lazy group holds only a URL, and tasks carry typed params. The notice and group endpoints parse
 * too. One helper turns any call into its payload by waiting for the callback.
 */
package com.xiaomi.jr.api;

import com.xiaomi.jr.JrTestHost;
import com.xiaomi.jr.model.FlowData;
import com.xiaomi.jr.model.MiFiResponse;
import com.xiaomi.jr.model.UserNoticeBean;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.model.task.CalendarParam;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class FlowApiTest {
    /**
     * Enqueues the call, polls until a body arrives and returns its data. A failed call or a null
     * body makes the wait time out.
     */
    private static <T> T fetch(Call<MiFiResponse<T>> call) throws InterruptedException {
        AtomicReference<MiFiResponse<T>> answer = new AtomicReference<>();
        call.enqueue(new Callback<MiFiResponse<T>>() {
            @Override
            public void onResponse(Call<MiFiResponse<T>> call, Response<MiFiResponse<T>> response) {
                answer.set(response.body());
            }

            @Override
            public void onFailure(Call<MiFiResponse<T>> call, Throwable t) {
            }
        });
        JrTestHost.waitUntil(() -> answer.get() != null);
        return answer.get().getData();
    }

    @Test
    public void aFlowPageArrivesAsTypedRowsGroupsAndTasks() throws InterruptedException {
        MifiService service = ApiFactory.getInstance().getService();
        FlowData page = fetch(service.getFlowData("public, max-age=0", "jr/flow/home"));

        List<BaseItemBean.Type> types = new ArrayList<>();
        // Only the first two groups carry rows inline; the third is loaded later.
        for (GroupBean group : page.groups.subList(0, 2)) {
            for (BaseItemBean item : group.items) {
                // Each row's class matches the bean class its type maps to, so parsing chose the
                // class from the row's type.
                assertEquals(item.getType().beanClass, item.getClass());
                types.add(item.getType());
            }
        }
        assertEquals(Arrays.asList(BaseItemBean.Type.LINE_3, BaseItemBean.Type.LINE_1, BaseItemBean.Type.CARD,
                BaseItemBean.Type.NOTICE, BaseItemBean.Type.ICON_BAR, BaseItemBean.Type.BANNER_LIST,
                BaseItemBean.Type.HOR_LIST, BaseItemBean.Type.LINE_4, BaseItemBean.Type.PANEL,
                BaseItemBean.Type.BIG_PANEL, BaseItemBean.Type.SMALL_CARD, BaseItemBean.Type.BUTTON,
                BaseItemBean.Type.LINE_1, BaseItemBean.Type.LINE_1), types);
        // The third group has no items, only the URL that getGroup loads below, which yields two
        // items.
        assertNull(page.groups.get(2).items);
        assertEquals("jr/group/offers", page.groups.get(2).url);
        // The third task's param parses as a CalendarParam, and its first event holds the title.
        assertEquals("Gold price alert", ((CalendarParam) page.tasks.get(2).param).events.get(0).title);

        UserNoticeBean notice = fetch(service.getUserNotice("jr/notice/home"));
        assertEquals("n1", notice.getId());
        assertEquals("n1", notice.getId());
        assertEquals(2, fetch(service.getGroup("jr/group/offers")).items.size());
    }
}
