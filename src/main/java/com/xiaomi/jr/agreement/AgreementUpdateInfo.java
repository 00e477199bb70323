/*
 * Holds the agreement-update reply that Gson parses: a flag, the agreements to show, and a text
 * whose {n} placeholders AgreementUpdateUtils replaces with a link to the n-th agreement, counting
 * from 1.
 */
package com.xiaomi.jr.agreement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgreementUpdateInfo {

    /** 是否需要更新 */
    @SerializedName("updateFlag")
    private boolean updateFlag;
    /** 更新条约信息列表 */
    @SerializedName("privacyProtocolConfigs")
    private ArrayList<AgreementInfo> privacyProtocolConfigs;
    /** 额外通知内容, 其中的 {序号} 占位符会替换为对应的条约链接 */
    @SerializedName("extraInfo")
    private String extraInfo;

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public ArrayList<AgreementInfo> getPrivacyProtocolConfigs() {
        return privacyProtocolConfigs;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
