/*
 * Sets up the launcher screen with a tab bar holding a single home tab, and relays a re-tap of
 * that tab as a local broadcast under HomeFragmentOld.returnTopAction. The receiver is registered
 * in onCreate and unregistered in onDestroy. onResume records the home web address as the current
 * page for screenshots.
 */
package com.xiaomi.youpin.tuishou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.xiaomi.youpin.tuishou.home.HomeFragmentOld;
import com.xiaomi.youpin.tuishou.screenshot.CurrentPage;
import com.xiaomi.youpin.tuishou.service.util.UriProvider;
import com.xiaomi.youpin.tuishou.view.tabfragment.TabFragmentPagerAdapter;
import com.xiaomi.youpin.tuishou.view.tabfragment.TabFragmentView;

/**
 * The launcher: the bottom tab bar with the home tab.
 */
public class MainActivity extends FragmentActivity {
    TabFragmentView tabs;

    /**
     * The tab bar reports a tap on the tab already shown; on the home tab the home lists go back to
     * their top.
     */
    private final BroadcastReceiver retapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only index 0, the home tab, is relayed; a missing index reads as -1 and is ignored.
            if (intent.getIntExtra("index", -1) == 0) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(HomeFragmentOld.returnTopAction));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.tab_fragment_view);
        tabs.setAdapter(getSupportFragmentManager(), new MainTabAdapter());
        tabs.applySkin();
        // Registered with the local broadcast manager, so only broadcasts sent inside this process
        // under this action reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(retapReceiver, new IntentFilter("mijiashop.go.action"));
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(retapReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a screenshot taken here carries the home page's web address as its QR code
        CurrentPage.setUrl(UriProvider.base().toString());
    }

    /**
     * An inner class, so getString can use the enclosing activity's resources.
     */
    class MainTabAdapter extends TabFragmentPagerAdapter {
        @Override
        public int getCount() {
            // The methods below ignore position and return the home tab's values.
            return 1;
        }

        @Override
        public Fragment getFragment(int position) {
            // A new fragment is made on each call.
            return HomeFragmentOld.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(R.string.tab_home);
        }

        @Override
        public int getPageIconResId(int position) {
            return R.drawable.tab_home;
        }
    }
}
