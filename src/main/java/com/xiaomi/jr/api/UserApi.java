/*
 * Posts the cloud sync status as the form field "status" to a path relative to the server base
 * URL.
 */
package com.xiaomi.jr.api;

import com.xiaomi.jr.model.MiFiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    @FormUrlEncoded
    @POST("jr/user/cloudSyncStatus")
    Call<MiFiResponse<Object>> uploadCloudSyncStatus(@Field("status") String status);
}
