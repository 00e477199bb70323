/*
 * Small device and screen queries. isActivityAlive gates UI work in other helpers, and
 * updateDataStatus turns two flags into a DataStatus value in which a missing network outweighs
 * the data flag.
 */
package com.xiaomi.jr.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

import com.xiaomi.jr.R;
import com.xiaomi.jr.model.DataStatus;

public class Utils {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; the call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The last known place, from the network or else the GPS, when a location permission is granted. */
    public static Location getLastKnownLocation(Activity activity) {
        // Either the fine or the coarse permission is enough, and neither gives null. The network
        // provider's fix is tried first and GPS only when that has none, so the result may be
        // older or coarser; it is null when both have none.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Two small cards side by side, with margins around and between them. */
    public static int getSmallCardWidth(Context context) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.small_card_margin);
        // Example: a 1080 px screen and a 30 px margin give (1080 - 90) / 2 = 495 px; integer
        // division drops an odd pixel.
        return (getScreenWidth(context) - 3 * margin) / 2;
    }

    public static int getImageLoadOption(Context context) {
        return getScreenWidth(context);
    }

    public static void updateDataStatus(DataStatus status, boolean networkOk, boolean dataOk) {
        // Example: networkOk false gives NO_NETWORK whatever dataOk is; true with false gives
        // SERVER_ERROR.
        status.setAvailableStatus(!networkOk ? DataStatus.DataAvailableStatus.NO_NETWORK
                : dataOk ? DataStatus.DataAvailableStatus.AVAILABLE : DataStatus.DataAvailableStatus.SERVER_ERROR);
    }
}
