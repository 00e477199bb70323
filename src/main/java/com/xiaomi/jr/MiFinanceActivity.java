/*
 * Hosts the main tabbed screen. On create it shows the splash dialog, loads the page config, and
 * waits for two signals, the root view's first global layout and the splash being shown, before it
 * builds one tab per configured entry and selects the page named by the launch intent. After the
 * splash is dismissed it loads a dialog ad through Picasso and shows it only if the image is
 * already available offline. A menu button opens the config's home entry, asking for login first
 * when that entry requires it. Back must be pressed twice within the quit timer to exit; a counter
 * tracks this and a delayed handler message clears it.
 */
package com.xiaomi.jr;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.xiaomi.jr.accounts.SimpleAccountLoginCallback;
import com.xiaomi.jr.accounts.XiaomiAccountManager;
import com.xiaomi.jr.ad.AdManager;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.config.ConfigManager;
import com.xiaomi.jr.config.PageConfig;
import com.xiaomi.jr.config.PageConfig.Config.DeeplinkTarget;
import com.xiaomi.jr.model.AdInfo;
import com.xiaomi.jr.security.SecurityHelper;
import com.xiaomi.jr.update.UpdateChecker;
import com.xiaomi.jr.utils.Client;
import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.MifiTrace;
import com.xiaomi.jr.utils.MiuiImageUtils;
import com.xiaomi.jr.utils.StatUtils;
import com.xiaomi.jr.utils.UIUtils;
import com.xiaomi.jr.utils.Utils;
import com.xiaomi.jr.utils.WebUtils;

public class MiFinanceActivity extends StatPageProvider implements
		ViewTreeObserver.OnGlobalLayoutListener {
	// pressing back button twice within 2 seconds can quit
	private static final int TWICE_QUIT_TIMER = 2000;

	/**
	 * Message code the back-press handler reacts to by clearing the counter; it ignores any other
	 * code.
	 */
	private static final int TICK_WHAT_TWICE_QUIT_TIMEOUT = 2;

	/**
	 * 0 means the next back press only warns; 1 means the next press exits.
	 */
	private int backPressCount = 0;

	/**
	 * Kept in a field because Picasso holds targets only weakly; both load callbacks clear it once
	 * the load ends.
	 */
	private Target adTarget;
	/**
	 * Set only when the config was non-null and tabs were added; while it is false, onNewIntent
	 * relaunches the app instead of selecting a page.
	 */
	private boolean uiInitialized;
	/**
	 * True once the first of the two readiness signals has reached onLayoutReady; the second
	 * signal finds it set and builds the UI.
	 */
	private boolean layoutPending;
	/**
	 * Holds the callback passed to the most recent login request; each login attempt replaces it.
	 */
	private SimpleAccountLoginCallback loginCallback;

	/**
	 * Non-null from showSplashScreen until onSplashDismissed; stays null when LaunchState says no
	 * splash is needed.
	 */
	public SplashScreen splashScreen;

	/**
	 * Besides clearing the back-press counter, this handler also runs postLaunchTask, which setUp
	 * posts 8 seconds after creation.
	 */
	final public Handler backPressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == TICK_WHAT_TWICE_QUIT_TIMEOUT) {
				backPressCount = 0;
			}
		}
	};

	/**
	 * deferred work run a while after start
	 */
	private final Runnable postLaunchTask = new Runnable() {
		@Override
		public void run() {
			// The task runs 8 seconds after setUp, so the activity may already be finishing or
			// gone by then.
			if (!Utils.isActivityAlive(MiFinanceActivity.this)) {
				return;
			}

			UpdateChecker.checkOnLaunch(MiFinanceActivity.this);
			StartupTasks.runDeferred(AppContext.get());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MifiLog.i("TestConfig", "onCreate");

		Intent intent = getIntent();
		// Launches that arrive without a source are tagged "local", so the intent always carries a
		// from extra.
		if (TextUtils.isEmpty(intent.getStringExtra("from"))) {
			intent.putExtra("from", "local");
		}

		// Finish instead of launching if this activity is not the task root
		if (!isTaskRoot()) {
			String action = intent.getAction();
			// Only a plain launcher start (MAIN action with the LAUNCHER category) is dropped on a
			// non-root instance; other intents still set up normally.
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
					&& action.equals(Intent.ACTION_MAIN)) {
				MifiLog.w("MiFinanceActivity", "Main Activity is not the root.  Finishing Main "
						+ "Activity instead of launching.");
				// super.onCreate still has to run before finish, because the platform requires it
				// on every onCreate path.
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
		}

		super.onCreate(savedInstanceState);
		setUp();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("TestPreload", "hasFocus: " + hasFocus + ", inRecord: "
				+ StatUtils.isTiming("splash_to_startpage_v2"));
		// SplashScreen starts the splash-to-start-page timer when its dialog shows. When focus
		// arrives while that timer is still running, the timer is ended and two timers are started
		// per page, one for each key variant (false and true).
		if (hasFocus && StatUtils.isTiming("splash_to_startpage_v2")) {
			StatUtils.endTiming("splash_to_startpage_v2");

			for(int i = 0; i < pages.size(); i++) {
				StatUtils.startTiming(StatUtils.getPageStatKey(pages.get(i).id, false));
				StatUtils.startTiming(StatUtils.getPageStatKey(pages.get(i).id, true));
			}

		}
	}

	/**
	 * show splash screen wait for animation finished and complete login
	 */
	protected void showSplashScreen() {
		if (LaunchState.shouldShowSplash()) {
			splashScreen = new SplashScreen();
			splashScreen.show(getFragmentManager(), "splash");
		}
	}

	@Override
	protected boolean isSplashPending() {
		// Reads the static flag that SplashScreen.onDismiss sets, so it reflects launch state
		// rather than this instance.
		return !LaunchState.splashDismissed;
	}

	/**
	 * <pre>
	 *     ad should be shown after splash screen dismissed
	 * </pre>
	 */
	public void onSplashDismissed() {
		// Drop the dismissed dialog, then request the dialog ad so that it can only appear after
		// the splash is gone.
		splashScreen = null;

		loadAd();
	}

	private void setUp() {
		showSplashScreen();

		// Started before the layout listener is registered, because initUiComponents reads this
		// config once both readiness signals have arrived.
		ConfigManager.getInstance().load();
		
		// Registers the layout half of the two-signal handshake; onGlobalLayout unregisters itself
		// on its first call.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		SecurityHelper.getInstance().init();

		// Update check and deferred startup work wait 8 seconds in the back-press handler's queue.
		backPressHandler.postDelayed(postLaunchTask,8000);

		String deviceId = Client.getDeviceId(this);
		// A missing device id only shows an error dialog; setup has already finished and nothing
		// is undone.
		if (deviceId == null) {
			UIUtils.showErrorDialog(this, getString(R.string.error_title),
					getString(R.string.get_device_id_error_prompt));
		}
	}

	@Override
	public void onGlobalLayout() {
		Log.d("TestPreload", "complete MifinanceActivity layout");
		// Removed on the first call so that layout contributes exactly one signal to
		// onLayoutReady.
		rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		onLayoutReady();
	}

	/**
	 * waits for two signals, one from the splash and one from the layout; the
	 * ui is initialized once both of them have arrived
	 */
	public void onLayoutReady() {
		// Worked order: the splash's onShow calls first and sets layoutPending; the later layout
		// call finds it set, builds the UI and clears it. The two signals may also arrive in the
		// opposite order. A third call would set the flag again without building anything.
		if (layoutPending) {
			if (!uiInitialized) {
				Log.d("TestPreload", "do preload...");
				initUiComponents();
				// If no tabs were added (for example a null config, or a config with no entries),
				// there is no page to select, so the app relaunches.
				if (pages.size() > 0) {
					openPageFromIntent(getIntent());
				} else {
					AppContext.relaunch();
				}
			}
			layoutPending = false;
		} else {
			layoutPending = true;
		}
	}

	private void initUiComponents() {
		MifiTrace.beginSection("initUIComponents");
		MifiLog.i("TestConfig", "initUIComponents");

		// A null config leaves uiInitialized false, so later onNewIntent calls relaunch the app.
		final PageConfig pageConfig = ConfigManager.getInstance().getConfig();
		if (pageConfig != null) {
			MifiLog.i("TestConfig", "entryList size: " + pageConfig.config.entries.size());
			for (int i = 0; i < pageConfig.config.entries.size(); i++) {
				final DeeplinkTarget entry = pageConfig.config.entries.get(i);
				// The resolved link supplies both the tab URL and whether the tab is a
				// FlowFragment or a PageFragment.
				DeeplinkPolicy.FinalUrl finalUrl = DeeplinkPolicy.resolve(entry.deeplink);
				String url = WebUtils.addFromParam(finalUrl.url, from);

				// Only the entry whose id equals defaultId is default; addPage marks every other
				// tab for delayed loading.
				addPage(entry.id,
						TextUtils.equals(entry.id, pageConfig.config.defaultId),
						entry.title,
						url,
						entry.features,
						finalUrl.isFlow ? FlowFragment.class : PageFragment.class);
			}

			ActionBarUtils.addMenuButton(this, R.drawable.ic_menu_preference,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Uses the home entry captured when the UI was built; the config is
							// not read again on click.
							onEntryClicked(pageConfig.config.home);
						}

					});

			uiInitialized = true;
		} else {
			Log.e("MiFinanceActivity", "Configuration has been broken!");
		}
		MifiTrace.endSection();
	}

	private void loadAd() {
		AdManager.loadDialogAd(new AdManager.AdCallback() {
			@Override
			public void onAdLoaded(AdInfo adInfo) {
				showAd(adInfo);
			}
		});
	}

	private void showAd(AdInfo adInfo) {
		// An ad with no image, url or id is dropped silently.
		if (adInfo == null || TextUtils.isEmpty(adInfo.getImage())
				|| TextUtils.isEmpty(adInfo.getUrl())
				|| TextUtils.isEmpty(adInfo.getId())) {
			return;
		}

		final String id = adInfo.getId();
		final String url = adInfo.getUrl();
		final String image = MiuiImageUtils.getImageUrl(adInfo.getImage(),
				AdManager.IMAGE_SPEC);
		// NO_STORE keeps the ad bitmap out of Picasso's memory cache. Together with the OFFLINE
		// policy below, the image comes only from local storage, so an ad whose image is not
		// already stored is never shown on this launch.
		RequestCreator rc = Picasso.with(this).load(image).memoryPolicy(MemoryPolicy.NO_STORE);

		// add offline policy
		rc.networkPolicy(NetworkPolicy.OFFLINE);
		adTarget = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
				if (bitmap != null) {
					AdDialog adDialog = new AdDialog();
					Bundle adArgs = new Bundle();
					adArgs.putString("id", id);
					adArgs.putString("url", url);
					adArgs.putParcelable("bitmap", bitmap);
					adDialog.setArguments(adArgs);
					UIUtils.showDialog(adDialog, MiFinanceActivity.this, "ad_dialog");
				}

				// Cleared after a load with or without a bitmap; a null bitmap shows no dialog.
				adTarget = null;
			}

			@Override
			public void onBitmapFailed(Drawable drawable) {
				adTarget = null;
			}

			@Override
			public void onPrepareLoad(Drawable drawable) {
			}
		};
		rc.into(adTarget);
	}

	private void addPage(String id, boolean isDefault, String title,
			String url, String features, Class<? extends Fragment> cls) {
		Bundle args = new Bundle();
		args.putString("url", url);
		// Example: entries A (default) and B give A delay_loading=false and B delay_loading=true.
		args.putBoolean("delay_loading", !isDefault);
		// The from extra is added only when non-empty; title, url and features are always added,
		// even when null.
		if (!TextUtils.isEmpty(from)) {
			args.putString("from", from);
		}
		args.putString("title", title);
		args.putBoolean("isStartPointOrEndPoint", true);
		args.putString("features", features);
		super.addTab(id, isDefault, title, cls, args);
	}

	private void onEntryClicked(final DeeplinkTarget entry) {
		if (entry == null) {
			return;
		}

		final XiaomiAccountManager accountManager = XiaomiAccountManager
				.getInstance();
		// Login is requested only when the entry needs it and no account is logged in; on success
		// every fragment is reset before the entry opens.
		if (entry.requiresLogin && !accountManager.isLoggedIn()) {
			loginCallback = new SimpleAccountLoginCallback() {
				@Override
				public void onLoginSucceeded() {
					resetFragments();
					openEntry(entry);
				}
			};

			accountManager.login(this, loginCallback);
		} else {
			openEntry(entry);
		}
	}

	private void openEntry(final DeeplinkTarget entry) {
		// An empty link makes the click do nothing.
		String link = ConfigManager.getLink(entry);
		if (TextUtils.isEmpty(link)) {
			return;
		}

		final Fragment parent = getCurrentFragment();
		// WEB entries open as web pages with the from parameter added; every other type is parsed
		// into an Intent and skipped if parsing returns null.
		if (entry.type == DeeplinkTarget.Type.WEB) {
			String url = WebUtils.addFromParam(link, from);
			DeeplinkPolicy.openWeb(parent, entry.title, url);
		} else {
			Intent intent = WebUtils.parseIntent(link);
			if (intent != null) {
				intent.putExtra("from", from);
				DeeplinkPolicy.startFromFragment(parent, intent);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MifiLog.i("MiFinanceActivity", "onNewIntent extra:" + (intent == null || intent.getExtras() == null ? null : intent.getExtras().toString()));
		if (intent == null) {
			return;
		}
		// Before any tabs exist there is no page to select, so the app relaunches instead.
		if (!uiInitialized) {
			AppContext.relaunch();
		} else {
			openPageFromIntent(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Removed here as well, in case the activity is destroyed before the first layout pass.
		rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		super.onDestroy();
	}


	@Override
	protected void resetFragments() {
		hideOtherFragments(null);
	}

	@Override
	protected void onPageSelected(Fragment selected) {
		hideOtherFragments((BaseFragment) selected);
	}

	/**
	 * With null, every page is reset; with a fragment, every page except that one is reset. Each
	 * page fragment must be a BaseFragment, because of the cast.
	 */
	private void hideOtherFragments(BaseFragment selected) {
		// reset the other fragments
		for (StatPageProvider.Page e : pages) {
			BaseFragment f = (BaseFragment) e.fragment;
			if (f != selected) {
				f.reset();
			}
		}
	}

	@Override
	protected boolean checkLaunchState() {
		return LaunchState.check(this);
	}

	private int getCurrentIndex() {
		return viewPager.getCurrentItem();
	}

	private String getCurrentPageId() {
		int index = getCurrentIndex();
		// Indexes pages by the pager position, so at least one page must exist.
		return pages.get(index).id;
	}

	/**
	 * An empty or unknown id falls back to index 0; for example, id "x" that matches no page
	 * selects the first tab.
	 */
	private int findPageIndex(String id) {
		if (TextUtils.isEmpty(id)) {
			return 0;
		}

		for (int i = 0; i < pages.size(); i++) {
			if (TextUtils.equals(id, pages.get(i).id)) {
				return i;
			}
		}

		return 0;
	}

	private String getDefaultPageId(Intent intent) {
		// Without a default_page_id extra, the page already shown stays selected.
		final String id = intent.getStringExtra("default_page_id");
		if (id == null) {
			return getCurrentPageId();
		}

		return id;
	}

	private void openPageFromIntent(Intent intent) {
		int tabIndex = findPageIndex(getDefaultPageId(intent));
		selectPage(tabIndex, false);
	}

	/**
	 * monitors back key, finish when pressed twice within 2 seconds.
	 */
	@Override
	public void onBackPressed() {
		// Worked case: a first press at t=0 sets the count to 1, shows a toast and queues a reset
		// for 2000 ms. A second press before then exits; after the reset the next press only warns
		// again.
		if (backPressCount >= 1) {
			AppContext.exit();
		} else {
			backPressCount++;
			Toast.makeText(getApplicationContext(), R.string.two_quit, Toast.LENGTH_SHORT)
					.show();
			backPressHandler.sendEmptyMessageDelayed(TICK_WHAT_TWICE_QUIT_TIMEOUT,
					TWICE_QUIT_TIMER);
		}
	}
}
