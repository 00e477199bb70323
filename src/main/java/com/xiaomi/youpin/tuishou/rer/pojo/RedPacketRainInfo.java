/*
 * Gson model for the list under the "redpacket_rain_info" JSON key; the getter never returns null,
 * so callers can iterate without a null check.
 */
package com.xiaomi.youpin.tuishou.rer.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRainInfo {
    @SerializedName("redpacket_rain_info")
    private List<RedPacketInfo> redpacketRainInfo;

    public List<RedPacketInfo> getRedpacketRainInfo() {
        // The empty list is new on each call and is not stored, so items added to it are lost.
        if (redpacketRainInfo == null) {
            return new ArrayList<>();
        }
        return redpacketRainInfo;
    }

    public void setRedpacketRainInfo(List<RedPacketInfo> redpacketRainInfo) {
        this.redpacketRainInfo = redpacketRainInfo;
    }

    @Override
    public String toString() {
        return "RedPacketRainInfo{" +
                "redpacketRainInfo=" + redpacketRainInfo +
                '}';
    }
}
