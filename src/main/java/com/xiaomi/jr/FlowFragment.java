/*
 * A fragment that shows a pull-to-refresh list built from grouped feed data fetched with Retrofit,
 * and routes taps on list items to alerts, toasts, an OAuth reload or deeplink navigation. The
 * first load reads only from the HTTP cache, and when that request finishes it calls refresh(),
 * which loads from the network, first running any comma-separated features that may rewrite the
 * url. Responses are flattened into rows by flattenGroups. Each group stub then starts its own
 * request, and the result is spliced into the adapter's list by group index. Network responses
 * also run calendar and bottom-notice tasks and keep a deeplink for stat reporting. The shared
 * loading flag stops overlapping loads and holds back deeplink reporting until a load ends.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.miui.supportlite.app.DialogInterface;
import com.xiaomi.jr.accounts.SimpleAccountLoginCallback;
import com.xiaomi.jr.accounts.XiaomiAccountManager;
import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.config.PageConfig;
import com.xiaomi.jr.databinding.FragmentFlowBinding;
import com.xiaomi.jr.flow.DividerDecoration;
import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.flow.FlowRecyclerView;
import com.xiaomi.jr.model.AlertButtonParam;
import com.xiaomi.jr.model.DataStatus;
import com.xiaomi.jr.model.FlowData;
import com.xiaomi.jr.model.MiFiResponse;
import com.xiaomi.jr.model.UserNoticeBean;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.model.list.GroupStubItemBean;
import com.xiaomi.jr.model.list.GroupTitleItemBean;
import com.xiaomi.jr.model.list.NoticeItemBean;
import com.xiaomi.jr.model.list.TargetBean;
import com.xiaomi.jr.model.task.CalendarParam;
import com.xiaomi.jr.model.task.TaskBean;
import com.xiaomi.jr.pulltorefresh.PullToRefreshBase;
import com.xiaomi.jr.reminder.CalendarReminder;
import com.xiaomi.jr.reminder.ReminderUtil;
import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.StatUtils;
import com.xiaomi.jr.utils.UIUtils;
import com.xiaomi.jr.utils.UserNoticeIdManager;
import com.xiaomi.jr.utils.Utils;
import com.xiaomi.jr.utils.WebUtils;
import com.xiaomi.jr.view.NoticeView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowFragment extends BaseFragment {
    private FragmentFlowBinding binding;
    private FlowRecyclerView recyclerView;
    private FlowAdapter adapter;

    /**
     * A comma-separated feature list restored from saved state under the key "features". When it
     * is non-empty, refresh runs loadFeatures instead of calling loadData directly.
     */
    private String featureArgs;
    /**
     * Features not yet handled. The network load starts only when the last one is removed.
     */
    private Set<String> pendingFeatures;
    /**
     * The feed request currently in flight. Each loadData cancels it before starting a new one, so
     * a superseded request cannot overwrite newer results.
     */
    private Call<MiFiResponse<FlowData>> dataCall;
    /**
     * The callback for a login started by handleTarget. It is replaced each time a new login is
     * requested.
     */
    private SimpleAccountLoginCallback loginCallback;
    /**
     * Bound to the layout; it carries the empty, network-availability and shown state that the
     * layout displays.
     */
    private DataStatus dataStatus;
    /**
     * Set at the end of setupViews. The resume and pause callbacks do nothing before it is set,
     * because the adapter does not exist yet.
     */
    private boolean viewCreated;
    /**
     * Deeplink url from the latest network response. It is reported on resume, or right away if
     * the fragment is already resumed when it arrives.
     */
    private String deeplinkUrl;


    /**
     * Set as the layout's presenter in onCreateView, so layout click bindings call into it.
     */
    public class Presenter {

        /**
         * Opens the notice's target, marks the notice id as read, and clears the bound notice so
         * the bottom notice disappears.
         */
        public void onNoticeClick(View view, UserNoticeBean noticeBean) {
            if (noticeBean != null) {
                handleTarget(noticeBean.getTarget());
                UserNoticeIdManager.getInstance().markRead(noticeBean.getId());
                binding.setUserNotice(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flow, container, false);
        dataStatus = new DataStatus();
        binding.setDataStatus(dataStatus);
        binding.setPresenter(new Presenter());

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first pass is cache-only. Its reportResult calls refresh(), which performs the
        // network pass.
        loadData(true);
    }

    @Override
    protected void restoreFeatures(Bundle savedInstanceState) {
        super.restoreFeatures(savedInstanceState);

        // Without saved state, featureArgs keeps whatever value it already had.
        if (savedInstanceState != null) {
            featureArgs = savedInstanceState.getString("features");
        }
    }

    /**
     * Every feature is removed from pendingFeatures before this method returns. The set is filled
     * completely before the loop, so only the last removal empties it and starts loadData(false).
     * Example: for "location,foo", the location step appends the last known location to url if one
     * exists and removes "location"; removing "foo" then empties the set and the network load
     * starts with the updated url.
     */
    private void loadFeatures(String features) {
        Activity activity = getActivity();
        if (!Utils.isActivityAlive(activity)) {
            return;
        }

        // Feature names this switch does not know, including empty pieces from inputs such as
        // "a,,b", go to the default branch and are simply removed.
        String[] featureArray = features.split(",");
        pendingFeatures = new HashSet<String>(Arrays.asList(featureArray));
        for (String f : featureArray) {
            switch (f) {
                case "location":
                    Location location = Utils.getLastKnownLocation(activity);
                    if (location != null) {
                        url = WebUtils.appendLocation(url, location);
                    }
                    removeFeature("location");
                    break;
                default:
                    removeFeature(f);
                    break;
            }
        }
    }

    /**
     * Each feature-handling path calls this, so the network load waits until no features are left.
     */
    private void removeFeature(String name) {
        pendingFeatures.remove(name);
        if (pendingFeatures.isEmpty()) {
            loadData(false);
        }
    }

    /**
     * Pull-to-refresh, tapping the content area and the error view's retry button all call
     * refresh(), so each of them obeys its loading and network guards.
     */
    private void setupViews() {

        final Activity activity = getActivity();
        binding.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FlowRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<FlowRecyclerView> refreshView) {
                refresh();
            }
        });

        // The pull-to-refresh wrapper holds the real FlowRecyclerView, and the layout manager,
        // adapter and decoration are set on that inner view.
        recyclerView = binding.recyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new FlowAdapter(activity);
        adapter.setListener(new FlowAdapter.FlowAdapterListener() {
            @Override
            public void onTargetClick(TargetBean targetBean) {
                handleTarget(targetBean);
            }

            // A notice with a target navigates to it. Without a target, the full text is shown in
            // an alert, but only when the view had to truncate it.
            @Override
            public void onNoticeClick(NoticeView view, NoticeItemBean itemBean) {
                if (itemBean != null) {
                    TargetBean target = itemBean.getTarget();
                    if (target != null) {
                        handleTarget(target);
                    } else if (view.isTextTruncated()) {
                        showAlert(getString(R.string.notice_title), itemBean.content, null, null);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(activity));

        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
        binding.contentLayout.setOnClickListener(retryListener);
        binding.errorView.setRetryButton(R.string.retry, retryListener);
        viewCreated = true;
    }

    /**
     * fromCache selects the request's Cache-Control. "only-if-cached, max-stale=172800" serves a
     * stored copy up to 172800 seconds (48 hours) stale without going to the network. "max-age=0"
     * forces a fresh fetch for the network pass.
     */
    private void loadData(final boolean fromCache) {
        // Set here as well as in refresh(), because onActivityCreated and removeFeature call this
        // method directly.
        loading = true;
        final String cacheControl = fromCache ? "public, only-if-cached, max-stale=172800" : "public, max-age=0";
        if (dataCall != null) {
            dataCall.cancel();
        }
        dataCall = ApiFactory.getInstance().getService().getFlowData(cacheControl, url);
        final long startTimestamp = System.currentTimeMillis();

        // Page-load timing stats cover only the network pass and are recorded under "native_" plus
        // the stat source. When there is no stat source, nothing is recorded.
        if (!fromCache) {
            String statSource = getStatSource();
            if (statSource != null) {
                StatUtils.onPageLoadStart("native_" + statSource);
            }
        }

        recyclerView.setLoading(true);
        dataCall.enqueue(new Callback<MiFiResponse<FlowData>>() {
            @Override
            public void onResponse(Call<MiFiResponse<FlowData>> call, Response<MiFiResponse<FlowData>> response) {
                Activity activity = getActivity();
                if (!Utils.isActivityAlive(activity)) {
                    return;
                }

                // Items change only when the body reports success and carries data. The cache pass
                // only replaces the items, while the network pass also clears the bottom notice,
                // runs tasks, ends the timing stat and keeps the deeplink.
                MiFiResponse<FlowData> data = response.body();
                if (data != null && data.isSuccess()) {
                    FlowData flowData = data.getData();
                    if (flowData != null) {
                        List<BaseItemBean> items = flattenGroups(flowData.groups);
                        setItems(items);
                        if (!fromCache) {
                            binding.setUserNotice(null);
                            handleTasks(flowData.tasks);
                            String statSource = getStatSource();
                            if (statSource != null) {
                                StatUtils.onPageLoadEnd("native_" + statSource);
                            }
                            if (flowData.deeplink != null && flowData.deeplink.getUrl() != null) {
                                deeplinkUrl = flowData.deeplink.getUrl();
                                // If the fragment is not resumed yet, onFragmentResume reports the
                                // deeplink later, because loading is false by then.
                                if (resumed) {
                                    reportDeeplink();
                                }
                            }
                        }
                    }
                }

                // reportResult runs for every live response, even one with an error body. On the
                // cache pass this is what starts the network load.
                reportResult(call, response.isSuccessful());
                if (!fromCache) {
                    // Only the network pass updates the status: network availability, and whether
                    // the body reported success.
                    Utils.updateDataStatus(dataStatus, Utils.isNetworkAvailable(activity), data != null && data.isSuccess());
                }
            }

            @Override
            public void onFailure(Call<MiFiResponse<FlowData>> call, Throwable t) {
                Activity activity = getActivity();
                if (!Utils.isActivityAlive(activity)) {
                    return;
                }

                reportResult(call, false);
                // A cancelled network request does not update the status, so a request replaced by
                // a newer one does not show an error.
                if (!fromCache && !call.isCanceled()) {
                    Utils.updateDataStatus(dataStatus, Utils.isNetworkAvailable(activity), false);
                }
            }

            // loading is cleared before refresh() because refresh() does nothing while loading is
            // true. On the cache pass, that refresh starts the network load. On the network pass,
            // the full-screen loading view and the pull-to-refresh indicator are finished instead.
            private void reportResult(Call<MiFiResponse<FlowData>> call, boolean success) {
                loading = false;
                if (fromCache) {
                    refresh();
                } else {
                    loadingView.setLoading(false);
                    binding.recyclerView.onRefreshComplete();
                }
                recyclerView.setLoading(false);
                // A cancelled call is logged separately from a failure, so the log can tell a
                // superseded load apart from a real error.
                String status = success ? "succeed" : (call.isCanceled() ? "canceled" : "failed");
                MifiLog.i("FlowFragment", "Load data " + status + ", url: " + url + ", cost "
                        + (System.currentTimeMillis() - startTimestamp) + " milliseconds, Cache-Control\uff1a" + cacheControl);
            }
        });

        // The full-screen loading view is shown only for a network load not started by a pull
        // gesture, because the pull gesture shows its own indicator.
        if (!fromCache && !binding.recyclerView.isRefreshing()) {
            loadingView.setLoading(true, true, false);
        }
    }

    /**
     * Fetches one stub group's content. With an empty url the stub stays as it is. When offline,
     * refreshGroup(false) removes the group's rows right away without a request.
     */
    private void loadGroup(String url, final int groupIndex) {
        Activity activity = getActivity();
        if (!Utils.isActivityAlive(activity) || TextUtils.isEmpty(url)) {
            return;
        }

        if (!Utils.isNetworkAvailable(activity)) {
            refreshGroup(false, groupIndex, null);
            return;
        }

        ApiFactory.getInstance().getService().getGroup(url).enqueue(new Callback<MiFiResponse<GroupBean>>() {
            @Override
            public void onResponse(Call<MiFiResponse<GroupBean>> call, Response<MiFiResponse<GroupBean>> response) {
                Activity activity = getActivity();
                if (!Utils.isActivityAlive(activity)) {
                    return;
                }

                // Any outcome other than a successful body with data removes the group's rows,
                // including its stub.
                reportResult(call, response.isSuccessful());
                MiFiResponse<GroupBean> data = response.body();
                if (data != null && data.isSuccess()) {
                    GroupBean group = data.getData();
                    if (group != null) {
                        refreshGroup(true, groupIndex, group);
                        return;
                    }
                }
                refreshGroup(false, groupIndex, null);
            }

            @Override
            public void onFailure(Call<MiFiResponse<GroupBean>> call, Throwable t) {
                reportResult(call, false);
                refreshGroup(false, groupIndex, null);
            }

            private void reportResult(Call<MiFiResponse<GroupBean>> call, boolean success) {
                String status = success ? "succeed" : "failed";
                MifiLog.i("FlowFragment", "Load group data " + status + ", url=" + call.request().url());
            }
        });
    }

    /**
     * Removes every row tagged with this group index, then inserts the loaded group where the
     * first removed row was. A failed load therefore just deletes the stub.
     */
    private void refreshGroup(boolean succeed, int index, GroupBean group) {
        int pos = removeGroupItems(index);
        if (succeed) {
            insertGroupItems(pos, index, group);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Modifies the adapter's own list in place; refreshGroup then calls notifyDataSetChanged.
     * Example: with pos 3, a titled group puts its title at 3 and its items at 4, 5 and so on,
     * each tagged with the same index.
     */
    private void insertGroupItems(int pos, int index, GroupBean group) {
        List<BaseItemBean> items = adapter.getItems();
        // pos -1 means no rows for this group were found, so nothing is inserted. The upper bound
        // check keeps add(pos, ...) inside the list.
        if (items == null || pos == -1 || pos > items.size() || group == null) {
            return;
        }

        if (!TextUtils.isEmpty(group.title)) {
            GroupTitleItemBean title = new GroupTitleItemBean();
            title.setGroupIndex(index);
            title.setTitle(group.title);
            items.add(pos, title);
            ++pos;
        }
        if (group.items != null) {
            for (BaseItemBean item : group.items) {
                item.setGroupIndex(index);
                items.add(pos, item);
                ++pos;
            }
        }
    }

    /**
     * Scans from the end and removes only the last contiguous run of rows with this index,
     * returning the lowest position it removed, or -1. Example: rows [A(100), B(101), C(102)] with
     * index 101: C does not match, B is removed with pos set to 1, and A stops the scan, so the
     * result is 1.
     */
    private int removeGroupItems(int index) {
        int pos = -1;
        List<BaseItemBean> items = adapter.getItems();
        if (items != null) {
            int size = items.size();
            // Going backwards keeps the positions still to be checked valid after remove(i).
            for (int i = size - 1; i >= 0; --i) {
                if (items.get(i).getGroupIndex() == index) {
                    items.remove(i);
                    pos = i;
                } else if (pos != -1) {
                    break;
                }
            }
        }
        return pos;
    }

    private void handleTarget(final TargetBean target) {
        if (target == null) {
            return;
        }

        XiaomiAccountManager accountManager = XiaomiAccountManager.getInstance();
        // For a target that needs login while the user is logged out, login runs first. After it
        // succeeds the target is dispatched, and a FlowHost activity is told about the login.
        if (target.needLogin && !accountManager.isLoggedIn()) {
            loginCallback = new SimpleAccountLoginCallback() {
                @Override
                public void onLoginSucceeded() {
                    dispatchTarget(target);
                    if (getActivity() instanceof FlowHost) {
                        ((FlowHost) getActivity()).onAccountLogin();
                    }
                }
            };
            accountManager.login(getActivity(), loginCallback);
        } else {
            dispatchTarget(target);
        }
        // The stat is recorded immediately, whether or not a required login later succeeds.
        reportTarget(target);
    }

    private void dispatchTarget(TargetBean target) {
        if (!TextUtils.isEmpty(target.url)) {
            Uri uri = Uri.parse(target.url);
            if (TextUtils.equals(uri.getScheme(), "alert")) {
                // handle alert scheme url, format: alert://text/url-encoded-string?confirm=alert-confirm-button-param&cancel=alert-cancel-button-param
                if (TextUtils.equals(uri.getAuthority(), "text")) {
                    // substring(1) drops the path's leading "/" so that only the encoded text
                    // remains.
                    String text = URLDecoder.decode(uri.getPath().substring(1));
                    if (!TextUtils.isEmpty(text)) {
                        showAlert(target.title, text, uri.getQueryParameter("confirm"), uri.getQueryParameter("cancel"));
                    }
                }
            } else if (TextUtils.equals(uri.getScheme(), "toast")) {
                // handle toast scheme url, format: toast://text/url-encoded-string
                if (TextUtils.equals(uri.getAuthority(), "text")) {
                    String text = URLDecoder.decode(uri.getPath().substring(1));
                    if (!TextUtils.isEmpty(text)) {
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (target.url.startsWith("mifi://oauth")) {
                // Every query parameter of the oauth url is appended to the feed url. refresh()
                // then reloads with it, unless a load is already running.
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    url = WebUtils.appendQueryParameter(url, key, value);
                }
                refresh();
            } else {
                DeeplinkPolicy.navigate(this, target);
            }
        }
    }

    /**
     * A stat is recorded only when there is a stat source and the target has a statId, and the
     * activity intent's "from" and "source" extras are attached.
     */
    private void reportTarget(TargetBean target) {
        String source = getStatSource();
        if (source != null && target.statId != null) {
            String from = getActivity().getIntent().getStringExtra("from");
            String extData = getActivity().getIntent().getStringExtra("source");
            StatUtils.recordEvent(source, target.statId, null, from, extData);
        }
    }

    /**
     * confirm and cancel are JSON for AlertButtonParam. Empty or malformed JSON is logged and
     * treated as absent, which leaves that button's text and target null.
     */
    private void showAlert(final String title, final String message, String confirm, String cancel) {
        AlertButtonParam param = null;
        String confirmButton = null;
        TargetBean confirmTarget = null;
        if (!TextUtils.isEmpty(confirm)) {
            try {
                param = new Gson().fromJson(confirm, AlertButtonParam.class);
            } catch (JsonSyntaxException e) {
                MifiLog.e("FlowFragment", "Exception thrown - " + e);
                param = null;
            }

            if (param != null) {
                confirmButton = param.getText();
            }
        }

        if (param == null) {
            confirmTarget = null;
        } else {
            confirmTarget = param.getTarget();
        }

        // The reset stops the confirm button's parsed param from becoming the cancel target when
        // cancel is empty or invalid.
        param = null;
        String cancelButton = null;
        TargetBean cancelTarget = null;
        if (!TextUtils.isEmpty(cancel)) {
            try {
                param = new Gson().fromJson(cancel, AlertButtonParam.class);
            } catch (JsonSyntaxException e) {
                MifiLog.e("FlowFragment", "Exception thrown - " + e);
                param = null;
            }

            if (param != null) {
                cancelButton = param.getText();
            }
        }
        if (param != null) {
            cancelTarget = param.getTarget();
        }
        // Copied into finals so the dialog's anonymous listeners can capture them. A button with
        // no target just closes the dialog without navigating.
        final TargetBean confirmTargetCopy = confirmTarget;
        final TargetBean cancelTargetCopy = cancelTarget;
        UIUtils.showAlertDialog(getActivity(), title, message, confirmButton, cancelButton
            , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (confirmTargetCopy != null) {
                        DeeplinkPolicy.navigate(FlowFragment.this, confirmTargetCopy);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (cancelTargetCopy != null) {
                        DeeplinkPolicy.navigate(FlowFragment.this, cancelTargetCopy);
                    }
                }
            });
    }

    /**
     * A group fetch starts for each stub before the list goes to the adapter, and its rows are
     * spliced in later by group index. The empty flag is set for both a null list and an empty
     * one.
     */
    private void setItems(List<BaseItemBean> items) {
        if (items != null) {
            for (BaseItemBean item : items) {
                if (item.getType() == BaseItemBean.Type.GROUP_STUB) {
                    GroupStubItemBean groupStub = (GroupStubItemBean) item;
                    loadGroup(groupStub.getUrl(), groupStub.getGroupIndex());
                }
            }
        }
        adapter.setItems(items);
        dataStatus.setEmpty(items == null || items.isEmpty());
    }

    /**
     * Task types other than "calendar" and "notice" are ignored.
     */
    private void handleTasks(List<TaskBean> tasks) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        for (TaskBean task : tasks) {
            // A calendar task with a url fetches the reminder from the server, writes its events
            // and schedules it. Without a url, the events carried in the task's param are written
            // directly.
            if (TextUtils.equals(task.type, "calendar")) {
                if (task.url != null) {
                    ApiFactory.getInstance().getService().getCalendarReminder(task.url).enqueue(new Callback<MiFiResponse<CalendarReminder>>() {
                        @Override
                        public void onResponse(Call<MiFiResponse<CalendarReminder>> call, Response<MiFiResponse<CalendarReminder>> response) {
                            CalendarReminder reminder = null;
                            MiFiResponse<CalendarReminder> data = response.body();
                            if (data != null && data.isSuccess()) {
                                reminder = data.getData();
                                if (reminder != null) {
                                    ReminderUtil.handleCalendarEvents(getActivity(), reminder.getEvents());
                                    ReminderUtil.scheduleReminder(getActivity(), reminder);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MiFiResponse<CalendarReminder>> call, Throwable t) {
                            MifiLog.w("FlowFragment", "execute calendar task fail, " + t.toString());
                        }
                    });
                } else if (task.param != null) {
                    // This cast expects calendar tasks to carry a CalendarParam; any other param
                    // type throws ClassCastException.
                    CalendarParam param = (CalendarParam) task.param;
                    ReminderUtil.handleCalendarEvents(getActivity(), param.events);
                }
            } else if (TextUtils.equals(task.type, "notice")) {
                // Only the network pass reaches this, and it has just cleared the previous bottom
                // notice.
                loadBottomNotice(task.url);
            }
        }
    }

    /**
     * Skipped when the activity is gone, the url is empty or there is no network. Otherwise a
     * successful result is bound as the bottom notice until Presenter.onNoticeClick clears it.
     */
    private void loadBottomNotice(String url) {
        Activity activity = getActivity();
        if (!Utils.isActivityAlive(activity) || TextUtils.isEmpty(url) || !Utils.isNetworkAvailable(activity)) {
            return;
        }
        ApiFactory.getInstance().getService().getUserNotice(url).enqueue(new Callback<MiFiResponse<UserNoticeBean>>() {
            @Override
            public void onResponse(Call<MiFiResponse<UserNoticeBean>> call, Response<MiFiResponse<UserNoticeBean>> response) {
                Activity activity = getActivity();
                if (!Utils.isActivityAlive(activity)) {
                    return;
                }
                reportResult(call, response.isSuccessful());
                MiFiResponse<UserNoticeBean> data = response.body();
                if (data != null && data.isSuccess()) {
                    final UserNoticeBean noticeBean = data.getData();
                    binding.setUserNotice(noticeBean);
                }
            }

            @Override
            public void onFailure(Call<MiFiResponse<UserNoticeBean>> call, Throwable t) {
                reportResult(call, false);
            }

            private void reportResult(Call<MiFiResponse<UserNoticeBean>> call, boolean success) {
                String status = success ? "succeed" : "failed";
                MifiLog.i("FlowFragment", "Load bottom notice data " + status + ", url=" + call.request().url());
            }
        });
    }

    private void reportDeeplink() {
        // deeplinkUrl is never cleared, so every resume that happens while no load is running
        // reports it again.
        if (deeplinkUrl != null) {
            String from = getActivity().getIntent().getStringExtra("from");
            String extData = getActivity().getIntent().getStringExtra("source");
            StatUtils.recordEvent(getStatSource(), deeplinkUrl, null, from, extData);
        }
    }

    /**
     * The method returns before super when the views are not built yet. While a load is running
     * the deeplink is not reported here, because the network response reports it if the fragment
     * is resumed.
     */
    @Override
    public void onFragmentResume() {
        if (!viewCreated) {
            return;
        }
        super.onFragmentResume();

        adapter.resume();
        if (!loading) {
            reportDeeplink();
        }
    }

    @Override
    public void onFragmentPause() {
        if (!viewCreated) {
            return;
        }
        adapter.pause();
        super.onFragmentPause();
    }

    @Override
    public void refresh() {
        Activity activity = getActivity();
        if (Utils.isActivityAlive(activity) && !loading) {
            boolean isNetworkConnected = Utils.isNetworkAvailable(activity);
            // The same connectivity value is passed for both arguments, so going offline shows the
            // no-network state at once, without waiting for a request to fail.
            Utils.updateDataStatus(dataStatus, isNetworkConnected, isNetworkConnected);
            if (isNetworkConnected) {
                // Set before the features or loadData run, so a second refresh during this one
                // returns early.
                loading = true;
                if (!TextUtils.isEmpty(featureArgs)) {
                    loadFeatures(featureArgs);
                } else {
                    loadData(false);
                }
            }
        }
    }

    /**
     * Ignored while a load is running. Reconnecting triggers a refresh only when the data is not
     * already AVAILABLE, and disconnecting marks the data unavailable.
     */
    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (loading) {
            return;
        }

        boolean isNetworkConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (isNetworkConnected && dataStatus.getAvailableStatus() != DataStatus.DataAvailableStatus.AVAILABLE) {
            refresh();
        }
        if (!isNetworkConnected) {
            Utils.updateDataStatus(dataStatus, false, false);
        }
    }

    @Override
    public void onFlowHidden(boolean hidden) {
        dataStatus.setShown(false);
    }

    @Override
    public void onFlowShown(boolean toLeft) {
        dataStatus.setShown(true);
    }

    /**
     * Only pages 0 and 1 trigger a refresh, and refresh() still checks its loading and network
     * guards.
     */
    @Override
    public void onPageSelected(int position) {
        if (position <= 1) {
            refresh();
        }
    }

    /**
     * An activity that is a StatPageProvider decides the stat source. Otherwise the url's path is
     * looked up in the deeplink config. A null result turns off stat recording in the callers.
     */
    private String getStatSource() {
        String statSource = null;
        if (getActivity() instanceof StatPageProvider) {
            statSource = ((StatPageProvider) getActivity()).getStatPage(this);
        } else {
            PageConfig.Config.DeeplinkTarget target = DeeplinkPolicy.findTarget(DeeplinkPolicy.parseUrl(url).path);
            statSource = target != null ? target.statPage : null;
        }

        return statSource;
    }

    /**
     * Each group gets an index, counting up from 100 in list order, with a title row when the
     * group has a title. Its items carry that index, and a group with no items but a url becomes a
     * stub. Example: [G0 "A" with items x, y; G1 with url u; G2 with notice n] becomes
     * [title(100), x(100), y(100), stub(101), n(99)], and then n is moved to the front.
     */
    public static List<BaseItemBean> flattenGroups(List<GroupBean> groups) {
        List<BaseItemBean> items = new ArrayList<>();

        if (groups != null && !groups.isEmpty()) {
            int groupIndex = 100; // start from 100
            int noticeIndex = -1;
            for (GroupBean group : groups) {
                if (!TextUtils.isEmpty(group.title)) {
                    GroupTitleItemBean title = new GroupTitleItemBean();
                    title.setGroupIndex(groupIndex);
                    title.setTitle(group.title);
                    items.add(title);
                }

                if (group.items != null) {
                    for (BaseItemBean itemBean : group.items) {
                        if (itemBean instanceof NoticeItemBean) {
                            noticeIndex = items.size();
                            // Notices get 99, an index no group uses, so removeGroupItems never
                            // removes them along with a group. noticeIndex keeps only the last
                            // notice seen.
                            itemBean.setGroupIndex(99);
                        } else {
                            itemBean.setGroupIndex(groupIndex);
                        }
                        items.add(itemBean);
                    }
                } else if (!TextUtils.isEmpty(group.url)) { // group loaded later from its url
                    GroupStubItemBean stub = new GroupStubItemBean();
                    stub.setGroupIndex(groupIndex);
                    stub.setTitle(group.title);
                    stub.setUrl(group.url);
                    items.add(stub);
                }

                // The index grows even for a group that added no rows, so group indices follow
                // positions in the response.
                ++groupIndex;
            }
            // the notice item is moved to the top of the list
            if (noticeIndex > 0) {
                // Position 0 is skipped because a notice there is already on top. Only the last
                // notice found is moved.
                items.add(0, items.remove(noticeIndex));
            }
        }

        return items;
    }
}
