/*
 * Carries the values buildGenericVerifyParam fills and Gson serializes as JSON under these names;
 * image, realName and cardNo hold encrypted strings.
 */
package com.xiaomi.jr.facepp;

import com.google.gson.annotations.SerializedName;

public class GenericFaceppV2Detail {
    @SerializedName("threshold")
    public int threshold;

    @SerializedName("delta")
    public String delta;

    @SerializedName("imageEnv")
    public String imageEnv;

    @SerializedName("realName")
    public String realName;

    @SerializedName("cardNo")
    public String cardNo;

    @SerializedName("cardType")
    public String cardType;

    @SerializedName("image")
    public String image;
}
