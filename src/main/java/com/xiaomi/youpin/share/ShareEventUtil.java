package com.xiaomi.youpin.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The chat app's share results, relayed inside the app as the local broadcast "share.sdk".
 */
public class ShareEventUtil {
    static final String ACTION = "share.sdk";
    private static final String TRANSACTION = "transaction";
    private static final String ERR_CODE = "errCode";
    private static final String ERR_STR = "errStr";

    /** Registers a receiver of share results. */
    static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    /** Unregisters a receiver of share results. */
    static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /** Sends the chat app's answer to the waiting share. */
    public static void send(Context context, BaseResp resp) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(TRANSACTION, resp.transaction);
        intent.putExtra(ERR_CODE, resp.errCode);
        intent.putExtra(ERR_STR, resp.errStr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Whether the share succeeded. */
    static boolean isSuccess(Intent intent) {
        return getErrorCode(intent) == BaseResp.ErrCode.ERR_OK;
    }

    static int getErrorCode(Intent intent) {
        return intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
    }

    static String getErrorMessage(Intent intent) {
        return intent.getStringExtra(ERR_STR);
    }

    /** The transaction the result belongs to. */
    static String getTransaction(Intent intent) {
        return intent.getStringExtra(TRANSACTION);
    }
}
