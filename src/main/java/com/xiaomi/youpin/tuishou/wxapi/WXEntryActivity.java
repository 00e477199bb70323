/*
 * Passes every incoming intent to the chat SDK's API, which calls back onReq or onResp; both
 * callbacks finish the activity, as does an intent the API does not handle.
 */
package com.xiaomi.youpin.tuishou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xiaomi.youpin.share.ShareEventUtil;
import com.xiaomi.youpin.share.config.YouPinShareApi;

/**
 * Where the chat app sends its answers: a share's result is relayed to the waiting share, and the
 * screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handle() reads the new one, not the one that first started
        // the activity.
        setIntent(intent);
        handle();
    }

    private void handle() {
        if (!YouPinShareApi.getInstance().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response reaches the waiting share through ShareEventUtil before the activity
        // closes.
        ShareEventUtil.send(this, resp);
        finish();
    }
}
