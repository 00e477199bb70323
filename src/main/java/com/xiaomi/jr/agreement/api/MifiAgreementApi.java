/*
 * Retrofit calls that each take a full URL per call: a GET fetching update info and a bodyless
 * POST confirming agreement.
 */
package com.xiaomi.jr.agreement.api;

import com.xiaomi.jr.agreement.AgreementUpdateInfo;
import com.xiaomi.jr.http.model.MiFiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MifiAgreementApi {

    @GET
    Call<MiFiResponse<AgreementUpdateInfo>> getUpdateInfo(@Url String url);

    @POST
    Call<MiFiResponse<Void>> submitAgreement(@Url String url);
}
