/*
 * Unit checks of the finance flow's pieces, all run against one activity built under Robolectric:
 * how a data status maps to its message, the retry and pull-to-refresh views, whether the card
 * privacy flag persists, and how groups are flattened into list items.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.widget.Button;

import com.xiaomi.jr.flow.FlowRecyclerView;
import com.xiaomi.jr.model.CardPrivaryData;
import com.xiaomi.jr.model.DataStatus;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.ButtonItemBean;
import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.model.list.GroupStubItemBean;
import com.xiaomi.jr.model.list.NoticeItemBean;
import com.xiaomi.jr.pulltorefresh.PullToRefreshRecyclerView;
import com.xiaomi.jr.utils.UIUtils;
import com.xiaomi.jr.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FlowRulesTest {
    /**
     * The activity only serves as the context the views under test are created with.
     */
    private final Activity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();

    @Test
    public void missingDataShowsWhyAndOnlyTheErrorWhenNothingIsThere() {
        DataStatus status = new DataStatus();
        // With these flags the status becomes NO_NETWORK; (true, false) then marks it as an error,
        // setEmpty(false) clears that error, and (true, true) yields the empty message.
        Utils.updateDataStatus(status, false, false);
        assertEquals(DataStatus.DataAvailableStatus.NO_NETWORK, status.getAvailableStatus());
        assertEquals("Network unavailable", UIUtils.getStatusText(status.getAvailableStatus(), false));

        Utils.updateDataStatus(status, true, false);
        assertTrue(status.isError());
        assertEquals("Loading failed, tap to retry", UIUtils.getStatusText(status.getAvailableStatus(), true));
        status.setEmpty(false);
        assertFalse(status.isError());
        Utils.updateDataStatus(status, true, true);
        assertEquals("Nothing here yet", UIUtils.getStatusText(status.getAvailableStatus(), false));
    }

    @Test
    public void theRetryButtonCallsItsListener() {
        LoadingErrorView view = new LoadingErrorView(activity, null);
        boolean[] clicked = {false};
        // The label comes from the string resource passed in, and the listener is attached to the
        // view with id retry_button.
        view.setRetryButton(R.string.retry, v -> clicked[0] = true);
        Button retry = view.findViewById(R.id.retry_button);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void refreshingCallsTheListenerUntilComplete() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity, null);
        int[] refreshes = {0};
        view.setOnRefreshListener(refreshView -> refreshes[0]++);
        // setRefreshing calls the listener once right away, and isRefreshing stays true until
        // onRefreshComplete.
        view.setRefreshing();
        assertEquals(1, refreshes[0]);
        assertTrue(view.isRefreshing());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertTrue(view.getRefreshableView() instanceof FlowRecyclerView);
    }

    @Test
    public void cardPrivacyIsKept() {
        // A second instance reads what the first one set, so the flag is stored outside the
        // object.
        new CardPrivaryData().setPrivacyEnabled(true);
        assertTrue(new CardPrivaryData().isPrivacyEnabled());
    }

    @Test
    public void theNoticeMovesToTheTopApartFromALazyFirstGroup() {
        // A group with a url and no items is lazy and becomes a GroupStubItemBean; the notice from
        // the second group is lifted to index 0 ahead of that stub, with a group index different
        // from the stub's.
        GroupBean lazy = new GroupBean();
        lazy.url = "jr/group/offers";
        GroupBean withNotice = new GroupBean();
        withNotice.items = new ArrayList<>(Arrays.asList(new ButtonItemBean(), new NoticeItemBean()));
        List<BaseItemBean> items = FlowFragment.flattenGroups(Arrays.asList(lazy, withNotice));
        assertTrue(items.get(0) instanceof NoticeItemBean);
        assertTrue(items.get(1) instanceof GroupStubItemBean);
        assertNotEquals(items.get(1).getGroupIndex(), items.get(0).getGroupIndex());
    }
}
