/*
 * Holds a detector id and a quality threshold, mapped from JSON by Gson.
 */
package com.xiaomi.jr.facepp;

import com.google.gson.annotations.SerializedName;

public class DetectorConfig {
    @SerializedName("detectorId")
    public int detectorId;

    @SerializedName("qualityThreshold")
    public int qualityThreshold;
}
