/*
 * Lazily builds one shared OkHttp client and Retrofit instance for the verification API and hands
 * out the generated VerificationApi. The first getInstance call fixes everything: its context
 * supplies the cache directory and the common parameters, including the user id read at that
 * moment, and later calls ignore their context. Requests pass through the parameter, signing and
 * logging interceptors in that order, then the Stetho network interceptor.
 */
package com.xiaomi.jr.verification.http;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.xiaomi.jr.common.CommonUserEnvironment;
import com.xiaomi.jr.common.http.BasicParamsInterceptor;
import com.xiaomi.jr.common.http.MultipartStringConverterFactory;
import com.xiaomi.jr.common.http.ParamsSignInterceptor;
import com.xiaomi.jr.common.https.CertificatePinning;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.WebUtils;
import com.xiaomi.jr.verification.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VerificationHttpManager {
    private static final String TAG = "VerificationHttpManager";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile VerificationHttpManager INSTANCE;

    private VerificationApi api;
    private OkHttpClient client;
    private Retrofit retrofit;

    private static final String CACHE_DIR_NAME = ".mifiapi";
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private static final int TIMEOUT_SECONDS = 30;

    public static VerificationHttpManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (VerificationHttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VerificationHttpManager(context);
                }
            }
        }

        return INSTANCE;
    }

    private VerificationHttpManager(Context context) {
        // The client has to exist before createRetrofit, which attaches it.
        client = createHttpClient(context);

        setupStetho(context);

        retrofit = createRetrofit(client, Constants.BASE_URL);
        api = retrofit.create(VerificationApi.class);
    }

    /**
     * Stetho is initialised only in debug builds, even though its interceptor is added to the
     * client in every build.
     */
    private void setupStetho(Context context) {
        if (MifiLog.DEBUG) {
            Stetho.initializeWithDefaults(context);
        }
    }

    public VerificationApi getApi() {
        return api;
    }

    private static OkHttpClient createHttpClient(Context context) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        // Responses are cached on disk, up to 10 MiB, under the app cache directory.
        Cache cache = new Cache(cacheDir, CACHE_SIZE);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full payloads in debug builds; BASIC logs only the request and response lines
        // with sizes.
        loggingInterceptor.setLevel(MifiLog.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);

        // The parameters are computed once, so a later change of user id is not reflected in this
        // client.
        HashMap<String, String> commonParams = new HashMap<>();
        WebUtils.addCommonParams(context, CommonUserEnvironment.getInstance().getUserId(), commonParams);
        BasicParamsInterceptor paramsInterceptor = new BasicParamsInterceptor.Builder()
                .addParams(commonParams)
                .build();

        // Application interceptors run in the order added, so the signature is computed after the
        // common parameters are added, and logging sees the signed request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(XiaomiAccountCookieJar.getInstance())
                .addInterceptor(paramsInterceptor)
                .addInterceptor(new ParamsSignInterceptor())
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new StethoInterceptor());

        // Pin the API host's certificate unless pinning is switched off
        if (!CertificatePinning.SKIP_PINNING) {
            // Only the host taken from BASE_URL is pinned; a connection fails if the server's
            // chain matches none of PINS.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(HttpUrl.parse(Constants.BASE_URL).host(), CertificatePinning.PINS)
                    .build();
            builder.certificatePinner(certificatePinner);
        }

        return builder.build();
    }

    private static Retrofit createRetrofit(
            OkHttpClient httpClient,
            String baseUrl) {
        // Retrofit tries converter factories in the order added, so the multipart string converter
        // gets first claim and Gson handles the rest, including response bodies.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MultipartStringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }
}
