/*
 * Retrofit declarations of the verification endpoints. VerificationHttpManager creates the
 * implementation, so these paths are relative to its base URL, and each call also gets the common
 * parameters and signature added by its interceptors. preUpload sends form fields. The two submit
 * methods send multipart bodies with an image part; the automatic flow also sends provider, SDK
 * version, delta and a log file. The count from getTimesLeft can be passed to getDetectorConfig.
 */
package com.xiaomi.jr.verification.http;

import com.xiaomi.jr.common.model.MiFiResponse;
import com.xiaomi.jr.verification.livenessdetection.DetectorConfig;
import com.xiaomi.jr.verification.model.VerifyResult;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VerificationApi {
    /**
     * Fields go form-encoded in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST(value = "v1/user/cert/preUpload")
    Call<MiFiResponse<Void>> preUpload(
            @Field(value = "data") String data,
            @Field(value = "imei") String imei,
            @Field(value = "por") String por,
            @Field(value = "fblackbox") String blackbox
    );

    @Multipart
    @POST(value = "v1/user/cert/system/complete/v2")
    Call<MiFiResponse<VerifyResult>> submitVerification(
            @Part(value = "imei") String imei,
            @Part(value = "longitude") double longitude,
            @Part(value = "latitude") double latitude,
            @Part(value = "data") String checkData,
            @Part(value = "fblackbox") String fblackbox,
            @Part(value = "por") String por,
            @Part(value = "provider") int provider,
            @Part MultipartBody.Part image,
            @Part(value = "extra") String extra,
            @Part(value = "sdkVersion") int sdkVersion,
            @Part(value = "delta") String delta,
            @Part MultipartBody.Part logFile
    );

    @Multipart
    @POST(value = "v1/user/cert/manual/v2")
    Call<MiFiResponse<Integer>> submitManualVerification(
            @Part(value = "imei") String imei,
            @Part(value = "longitude") double longitude,
            @Part(value = "latitude") double latitude,
            @Part(value = "por") String por,
            @Part MultipartBody.Part image,
            @Part(value = "extra") String extra
    );

    @GET(value = "v1/user/cert/timesLeft")
    Call<MiFiResponse<Integer>> getTimesLeft();

    @GET(value = "v1/appConfig/livenessDetector")
    Call<MiFiResponse<DetectorConfig>> getDetectorConfig(@Query(value = "timesLeft") int timesLeft);

}
