/*
 * Builds the home screen: a toolbar with search, message and scan buttons, a skin-driven
 * background and colour theme, and a ViewPager of server-defined tabs whose titles are drawn by a
 * MagicIndicator navigator. onViewCreated binds the views first, because the click, skin and tab
 * steps write into those fields. It then starts asynchronous loads whose results are applied on
 * the main thread. Every RxJava subscription goes into one DisposeBag, which onDestroyView
 * releases together with the envelope manager. onResume refreshes the unread badge and user
 * status, and only logged-in users get the license, user and account-freeze checks.
 */
package com.xiaomi.youpin.tuishou.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ObjectsCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.qrcode2.QrCodeCallback;
import com.xiaomi.qrcode2.QrCodeRouter;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.frame.core.CoreApi;
import com.xiaomi.youpin.frame.license.LicenseUtils;
import com.xiaomi.youpin.tuishou.home.skin.SkinProvider;
import com.xiaomi.youpin.tuishou.home.util.AccountFreezeManager;
import com.xiaomi.youpin.tuishou.home.util.EnvelopeManager;
import com.xiaomi.youpin.tuishou.home.util.FansBindManager;
import com.xiaomi.youpin.tuishou.home.util.FrameManager;
import com.xiaomi.youpin.tuishou.home.util.Global;
import com.xiaomi.youpin.tuishou.home.util.HomeServiceCache;
import com.xiaomi.youpin.tuishou.home.util.MemberHolder;
import com.xiaomi.youpin.tuishou.service.CommonService;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;
import com.xiaomi.youpin.tuishou.service.util.UriProvider;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import top.srsea.lever.Lever;
import top.srsea.lever.common.Res;
import top.srsea.lever.rx.DisposeBag;

public class HomeFragmentOld extends Fragment {

    public static final String returnTopAction = "com.xiaomi.youpin.tuishou.home.RETURN_TOP";

    private static final String logTag = "HomeFragment";
    private static final String pageName = "首页";
    /**
     * Extra attempts the unread-count request gets after an error before the error is logged.
     */
    private static final long retryCount = 10;
    /**
     * Up to 8 pages on each side of the current one stay alive, so swiping between tabs does not
     * rebuild them.
     */
    private static final int offscreenPageLimit = 8;

    /**
     * Built once at class load from UriProvider.base().
     */
    private static final String searchUrl = UriProvider.base() + "/searchfilter";
    private static final String messageUrl = UriProvider.base() + "/w/tsmessage?_rt=weex";

    /**
     * Collects every Disposable this fragment starts; releasing it in onDestroyView stops pending
     * callbacks from touching views that are gone.
     */
    private DisposeBag disposeBag;

    private TextView msgBadge;
    private TextView searchText;
    private ImageView homeBgView;
    private View searchBtn;
    private ImageView msgBtn;
    private ImageView scanBtn;

    private TabPagerAdapter tabPagerAdapter;
    private TabNavigatorAdapter tabNavigatorAdapter;

    private ImageView logoView;
    private ImageView searchIcon;
    /**
     * Set once a skin of top type 2 arrives; onResume reapplies it to the status bar.
     */
    private boolean isLightTheme = false;
    private View accountFreezeLayer;
    private EnvelopeManager envelopeManager;

    public HomeFragmentOld() {
        disposeBag = new DisposeBag();
    }

    public static HomeFragmentOld newInstance() {
        return new HomeFragmentOld();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindClickListeners();
        loadSkin();
        loadTabs();
        // Created after the views exist. When no envelope is available it calls
        // FrameManager.show() instead, and onDismiss does nothing.
        envelopeManager = new EnvelopeManager(getActivity());
        envelopeManager.setCallBack(new EnvelopeManager.EnvelopeManagerCallBack() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onEnvelopeUnavailable() {
                new FrameManager(view.getContext()).show();
            }
        });
        envelopeManager.fetchEnvelope();
        setupAccountFreeze();

        // Logged-out users get the fan-bind check, posted to the view's queue so it runs after
        // onViewCreated has returned.
        if (!CoreApi.getInstance().isLoggedIn()) {
            view.post(() -> FansBindManager.getInstance().checkBind(getContext()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The license check runs on every start, and only for logged-in users.
        if (CoreApi.getInstance().isLoggedIn()) {
            LicenseUtils.checkLicense();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status-bar style each time the page returns, using the theme the skin
        // selected.
        setLightStatusBar(isLightTheme);
        loadUnreadCount();
        if (CoreApi.getInstance().isLoggedIn()) {
            // There is no observeOn here, so the doOnNext branch and the member update both run on
            // the io scheduler. Code 402 finishes a pending fan bind or else opens the registry
            // page. Code 0 with a result stores the nickname in Global.sharedText.
            Disposable disposable = CommonService
                    .get()
                    .user()
                    .doOnNext(userResponseWrapper -> {
                        if (userResponseWrapper.getCode() == 402) {
                            if (FansBindManager.getInstance().hasPendingBind()) {
                                FansBindManager.getInstance().completeBind();
                            } else {
                                UrlDispatchManger.getInstance().openUrl("https://app-host.example/w/tsregistry?_rt=weex");
                            }
                        } else if (userResponseWrapper.getCode() == 0 && userResponseWrapper.getResult() != null) {
                            Global.sharedText = userResponseWrapper.getResult().getNickName();
                        }
                    })
                    .map(ResponseWrapper::getResult)
                    .subscribeOn(Schedulers.io())
                    .subscribe(user -> {
                        // Any level above 0 counts as a member. RxJava 2 rejects a null from map,
                        // so a response with no result goes to the logging consumer and leaves
                        // member status unchanged.
                        MemberHolder.setMemberStatus(user.getLevel() > 0);
                    }, ExceptionConsumers.log(logTag));
            disposeBag.add(disposable);
        } else {
            // Logged-out users are always treated as non-members.
            MemberHolder.setMemberStatus(false);
        }

        // Paired with onPageEnd in onPause for page-time analytics.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are released before the view hierarchy goes; envelopeManager is set here
        // because onViewCreated created it.
        disposeBag.release();
        envelopeManager.release();
        super.onDestroyView();
    }

    private void initViews(View view) {
        View homeContainer = view.findViewById(R.id.home_container);
        // Top padding equal to the status-bar height keeps the toolbar out from under the status
        // bar.
        homeContainer.setPadding(0, getStatusBarHeight(), 0, 0);
        msgBadge = view.findViewById(R.id.msg_badge);
        searchBtn = view.findViewById(R.id.search_btn);
        msgBtn = view.findViewById(R.id.msg_btn);
        searchText = view.findViewById(R.id.search_text);
        homeBgView = view.findViewById(R.id.home_bg_view);
        scanBtn = view.findViewById(R.id.scan_btn);
        searchIcon = view.findViewById(R.id.search_icon);
        logoView = view.findViewById(R.id.logo_view);
        accountFreezeLayer = view.findViewById(R.id.account_freeze_layer);

        // Uses the child fragment manager, so tab pages belong to this fragment.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        ViewPager pager = view.findViewById(R.id.home_view_pager);
        pager.setOffscreenPageLimit(offscreenPageLimit);
        pager.setAdapter(tabPagerAdapter);
        tabNavigatorAdapter = new TabNavigatorAdapter(pager);
        MagicIndicator indicator = view.findViewById(R.id.home_indicator);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(tabNavigatorAdapter);
        indicator.setNavigator(navigator);
        // Links indicator and pager both ways: swipes move the indicator, and title clicks call
        // setCurrentItem in TabNavigatorAdapter.
        ViewPagerHelper.bind(indicator, pager);
    }

    private void bindClickListeners() {
        //搜索按钮
        searchBtn.setOnClickListener(v -> {
            // Logs the tap for analytics before navigating.
            XmPluginHostApi.instance().addTouchRecord2("search", "", SPM.newSPM("$tshome$", "search", "0").toString(), "");
            UrlDispatchManger.getInstance().openUrl(searchUrl);
        });

        //消息按钮
        msgBtn.setOnClickListener(v -> {
            XmPluginHostApi.instance().addTouchRecord2("message", "", SPM.newSPM("$tshome$", "message", "0").toString(), "");
            UrlDispatchManger.getInstance().openUrl(messageUrl);
        });

        //扫码
        scanBtn.setOnClickListener(v -> {
            QrCodeRouter.startScan(getContext(), "扫一扫", new QrCodeCallback() {
                @Override
                public void onSuccess(String qrCode) {
                    if (qrCode.startsWith("http://") || qrCode.startsWith("https://")) {
                        UrlDispatchManger.getInstance().openUrl(qrCode);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {

                }
            });
        });
    }

    private void loadSkin() {
        Disposable disposable = SkinProvider.getTopSkins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topSkin -> {
                    searchText.setText(topSkin.getSearchText());
                    // Glide.with(this) ties the image load to this fragment's lifecycle.
                    Glide.with(this)
                            .load(topSkin.getBgImg())
                            .into(homeBgView);
                    // The navigator builds title views from the skin colours, so
                    // notifyDataSetChanged is needed to rebuild the existing ones.
                    tabNavigatorAdapter.setTopSkin(topSkin);
                    tabNavigatorAdapter.notifyDataSetChanged();
                    // ObjectsCompat.equals tolerates a null top type. Only type 2 switches to the
                    // light assets; any other value keeps the layout's defaults, and nothing
                    // switches them back.
                    if (ObjectsCompat.equals(topSkin.getTopType(), 2)) {
                        isLightTheme = true;
                        setLightStatusBar(true);
                        logoView.setImageResource(R.drawable.logo_toolbar_light);
                        searchText.setTextColor(Res.color(R.color.color_search_text_light));
                        searchIcon.setImageResource(R.drawable.search_toolbar_light);
                        msgBtn.setImageResource(R.drawable.message_toolbar_light);
                    }
                }, ExceptionConsumers.log(logTag));
        disposeBag.add(disposable);
    }

    private void loadTabs() {
        Disposable disposable = HomeServiceCache
                .getTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tab -> {
                    // Both adapters get the same Tab and are each notified, so titles and pages
                    // stay the same length. Skin and tabs may arrive in either order.
                    tabNavigatorAdapter.setTab(tab);
                    tabNavigatorAdapter.notifyDataSetChanged();
                    tabPagerAdapter.setTab(tab);
                    tabPagerAdapter.notifyDataSetChanged();
                }, ExceptionConsumers.log(logTag));
        disposeBag.add(disposable);
    }

    private void loadUnreadCount() {
        // retry follows observeOn, so on error the whole chain is resubscribed and the request
        // sent again, up to retryCount times.
        Disposable disposable = CommonService
                .get()
                .unread()
                .map(ResponseWrapper::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(unread -> {
                    // Null or zero hides the badge; a count of 5 shows as "5".
                    if (unread == null || unread == 0) {
                        msgBadge.setVisibility(View.GONE);
                    } else {
                        msgBadge.setText(String.valueOf(unread));
                        msgBadge.setVisibility(View.VISIBLE);
                    }
                }, ExceptionConsumers.log(logTag));
        disposeBag.add(disposable);
    }

    private void setupAccountFreeze() {
        // Skipped for logged-out users and when the fragment has no context.
        if (!CoreApi.getInstance().isLoggedIn()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        AccountFreezeManager accountFreezeManager = new AccountFreezeManager(context);
        // The freeze check and the layer binding both return Disposables, so they stop with the
        // rest in onDestroyView.
        disposeBag.add(accountFreezeManager.check());

        disposeBag.add(accountFreezeManager.bindLayer(accountFreezeLayer));
    }

    private int getStatusBarHeight() {
        Resources resources = Lever.getContext().getResources();
        // Looks up the platform's status_bar_height dimension by name; getDimensionPixelSize
        // throws Resources.NotFoundException if the id comes back 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void setLightStatusBar(boolean isLight) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The light-status-bar flag exists from API 23 (M); older devices keep their status bar as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // The light theme clears the flag so the system draws light icons; otherwise the flag
            // makes the icons dark. Editing the current value keeps the other visibility bits.
            if (isLight) {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

}
