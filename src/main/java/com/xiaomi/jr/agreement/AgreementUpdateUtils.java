/*
 * Builds the agreement-update dialog text and shows it through the app delegate's dialog manager,
 * wiring its two buttons back to AgreementUpdateManager. It repeats the manager's checks, so a
 * direct call with incomplete info shows nothing.
 */
package com.xiaomi.jr.agreement;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.AppUtils;
import com.xiaomi.jr.common.utils.UrlUtils;

import java.util.List;

public class AgreementUpdateUtils {

    public static void showAgreementDialog(Context context, AgreementUpdateInfo agreementUpdateInfo) {
        if (agreementUpdateInfo == null || !agreementUpdateInfo.isUpdateFlag()) {
            return;
        }
        if (agreementUpdateInfo.getPrivacyProtocolConfigs() == null || agreementUpdateInfo.getPrivacyProtocolConfigs().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(agreementUpdateInfo.getExtraInfo())) {
            return;
        }
        List<AgreementInfo> agreementInfoList = agreementUpdateInfo.getPrivacyProtocolConfigs();
        String extraInfo = agreementUpdateInfo.getExtraInfo();
        // 将 {1}、{2}... 占位符替换为对应条约的链接
        for (int i = 0, count = agreementInfoList.size(); i < count; i++) {
            AgreementInfo agreementInfo = agreementInfoList.get(i);
            String url = UrlUtils.addParameter(agreementInfo.getUrl(),
                "from", "local");
            extraInfo = extraInfo.replace(
                "{" + (i + 1) + "}",
                String.format("<txt href='%s'>《%s》</txt>", url, agreementInfo.getTitle()));
        }
        // Agree sends the confirmation and then calls onAgree, while disagree only calls
        // onDisagree. Both read the callback at click time and skip a null one.
        AgreementUpdateManager.getInstance().getAppDelegate().getDialogManager()
            .showDialog(context, AppUtils.getAppName(context), extraInfo, false,
                context.getString(R.string.dialog_confirm_text_agree),
                context.getString(R.string.dialog_negative_text_disagree), (dialog, which) -> {
                    AgreementUpdateManager.getInstance().checkConfirm();
                    if (AgreementUpdateManager.getInstance().getCallback() != null) {
                        AgreementUpdateManager.getInstance().getCallback().onAgree();
                    }
                }, (dialog, which) -> {
                    if (AgreementUpdateManager.getInstance().getCallback() != null) {
                        AgreementUpdateManager.getInstance().getCallback().onDisagree();
                    }
                },
                "agreement");
    }
}
