/*
 * Fetches agreement-update info, hands it to AgreementUpdateUtils when it has something to show,
 * and sends a confirmation after the user agrees. Both requests follow the same path. A call from
 * checkUpdate or checkConfirm resets the retry state. A failed or unsuccessful response schedules
 * a retry on the main-thread handler with a doubled delay. A request made while offline only sets
 * a pending flag, which the network listener registered in init turns into a retry once
 * connectivity returns. init must run first, because every request reads the context and URLs it
 * stores.
 */
package com.xiaomi.jr.agreement;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.jr.agreement.api.MifiAgreementApi;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.http.MifiHttpManager;
import com.xiaomi.jr.http.NetworkStatusReceiver;
import com.xiaomi.jr.http.model.MiFiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementUpdateManager {

    /**
     * Two seconds. Each retry doubles the delay before sending, so successive retries wait 2, 4,
     * 8, 16 and 32 seconds.
     */
    private static final long INITIAL_UPDATE_DELAY_MS = 2 * 1000L;
    /**
     * With this limit, one checkUpdate call makes at most six requests: the first one plus five
     * retries.
     */
    private static final int MAX_UPDATE_RETRIES = 5;
    private static final long INITIAL_CONFIRM_DELAY_MS = 2 * 1000L;
    private static final int MAX_CONFIRM_RETRIES = 5;

    /**
     * Volatile together with the double-checked locking in getInstance, so other threads see the
     * lazily created instance once it is published.
     */
    private static volatile AgreementUpdateManager sInstance;

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AgreementCallback callback;
    private IAppDelegate appDelegate;
    private MifiAgreementApi api;
    private String updateUrl;
    private String confirmUrl;

    private AgreementUpdateManager() {
    }

    public static AgreementUpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (AgreementUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new AgreementUpdateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the context, URLs and callback that the request methods and the dialog read, and
     * registers networkListener to resume pending requests.
     */
    public void init(Context context, IAppDelegate appDelegate, String updateUrl, String confirmUrl, AgreementCallback callback) {
        this.context = context;
        this.callback = callback;
        this.appDelegate = appDelegate;
        this.updateUrl = updateUrl;
        this.confirmUrl = confirmUrl;
        NetworkStatusReceiver.registerListener(context, networkListener, false);
    }

    public AgreementCallback getCallback() {
        return callback;
    }

    public IAppDelegate getAppDelegate() {
        return appDelegate;
    }

    /**
     * Created from MifiHttpManager on first use and reused for every later request.
     */
    public MifiAgreementApi getApi() {
        if (api == null) {
            api = MifiHttpManager.getInstance().createApi(MifiAgreementApi.class);
        }
        return api;
    }

    /**
     * Clears both pending flags and removes every callback queued on the handler, so no scheduled
     * retry runs. Retry counts and delays stay as they are until the next checkUpdate or
     * checkConfirm.
     */
    public void reset() {
        updatePending = false;
        confirmPending = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts a fresh request. When offline it only sets the pending flag and leaves the retry
     * state as it was.
     */
    public void checkUpdate() {
        requestUpdate(context, false);
    }

    private int updateRetryCount;
    private long updateDelayMs = INITIAL_UPDATE_DELAY_MS;
    private boolean updatePending;

    /**
     * Posted by scheduleUpdateRetry and by networkListener. It runs requestUpdate as a retry, so
     * it counts against MAX_UPDATE_RETRIES.
     */
    private Runnable updateRetryRunnable = new Runnable() {
        @Override
        public void run() {
            AgreementUpdateManager.this.requestUpdate(context, true);
        }
    };

    private void requestUpdate(final Context context, boolean retry) {
        // This check comes before the network test, so once the limit is reached even a reconnect
        // does not resume the request.
        if (retry && updateRetryCount >= MAX_UPDATE_RETRIES) {
            return;
        }
        // Nothing is sent and the counters are untouched; networkListener resumes the request
        // later as a retry.
        if (!NetworkUtils.isNetworkConnected(context)) {
            updatePending = true;
            return;
        }
        // 重试时延迟时间翻倍
        if (retry) {
            // Example: the first retry sets the count to 1 and the delay to 4000 ms, which is the
            // wait used if this retry also fails.
            updateRetryCount++;
            updateDelayMs *= 2;
        } else {
            updateRetryCount = 0;
            updateDelayMs = INITIAL_UPDATE_DELAY_MS;
        }
        getApi().getUpdateInfo(updateUrl).enqueue(new Callback<MiFiResponse<AgreementUpdateInfo>>() {
            @Override
            public void onResponse(Call<MiFiResponse<AgreementUpdateInfo>> call, Response<MiFiResponse<AgreementUpdateInfo>> response) {
                MiFiResponse<AgreementUpdateInfo> miFiResponse = response.body();
                // A missing body or an unsuccessful MiFiResponse is retried the same way as a
                // network failure.
                if (miFiResponse != null && miFiResponse.isSuccess()) {
                    handleUpdateInfo(context, miFiResponse.getData());
                } else {
                    scheduleUpdateRetry();
                }
            }

            @Override
            public void onFailure(Call<MiFiResponse<AgreementUpdateInfo>> call, Throwable t) {
                scheduleUpdateRetry();
            }
        });
    }

    private void scheduleUpdateRetry() {
        // Always posts the same Runnable instance, so reset can cancel it through
        // removeCallbacksAndMessages.
        handler.postDelayed(updateRetryRunnable, updateDelayMs);
    }

    private void handleUpdateInfo(Context context, AgreementUpdateInfo agreementUpdateInfo) {
        // A valid reply that needs no update, lists no agreements or has empty text ends the cycle
        // with no dialog and no retry.
        if (agreementUpdateInfo==null||!agreementUpdateInfo.isUpdateFlag()) {
            return;
        }
        if (agreementUpdateInfo.getPrivacyProtocolConfigs() == null || agreementUpdateInfo.getPrivacyProtocolConfigs().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(agreementUpdateInfo.getExtraInfo())) {
            return;
        }
        AgreementUpdateUtils.showAgreementDialog(context, agreementUpdateInfo);
    }

    /**
     * Same flow as checkUpdate, but with its own counter, delay and pending flag, so confirmation
     * retries never disturb update retries.
     */
    public void checkConfirm() {
        requestConfirm(context, false);
    }

    private int confirmRetryCount;
    private long confirmDelayMs = INITIAL_CONFIRM_DELAY_MS;
    private boolean confirmPending;

    private Runnable confirmRetryRunnable = new Runnable() {
        @Override
        public void run() {
            AgreementUpdateManager.this.requestConfirm(context, true);
        }
    };

    private void requestConfirm(Context context, boolean retry) {
        if (retry && confirmRetryCount >= MAX_CONFIRM_RETRIES) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            confirmPending = true;
            return;
        }
        if (retry) {
            confirmRetryCount++;
            confirmDelayMs *= 2;
        } else {
            confirmRetryCount = 0;
            confirmDelayMs = INITIAL_CONFIRM_DELAY_MS;
        }
        getApi().submitAgreement(confirmUrl).enqueue(new Callback<MiFiResponse<Void>>() {
            @Override
            public void onResponse(Call<MiFiResponse<Void>> call, Response<MiFiResponse<Void>> response) {
                MiFiResponse<Void> miFiResponse = response.body();
                // Only failures schedule a retry; a successful confirmation needs no further
                // action.
                if (miFiResponse == null||!miFiResponse.isSuccess()) {
                    scheduleConfirmRetry();
                }
            }

            @Override
            public void onFailure(Call<MiFiResponse<Void>> call, Throwable t) {
                scheduleConfirmRetry();
            }
        });
    }

    private void scheduleConfirmRetry() {
        handler.postDelayed(confirmRetryRunnable, confirmDelayMs);
    }

    /**
     * Each pending flag is cleared as its retry is posted, so one reconnect resumes at most one
     * request of each kind.
     */
    private NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChanged(Context context, NetworkInfo networkInfo) {
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return;
            }
            if (updatePending) {
                handler.post(updateRetryRunnable);
                updatePending = false;
            }
            if (confirmPending) {
                handler.post(confirmRetryRunnable);
                confirmPending = false;
            }
        }
    };
}
