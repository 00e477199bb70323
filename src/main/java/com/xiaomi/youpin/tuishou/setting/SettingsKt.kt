/*
 * Provides two top-level helpers for the settings screens. The first is a confirmation dialog that
 * can be left only through its buttons. The second sends the stored personalized-recommendation
 * flag to the server on an IO thread and writes the server's answer back into that same
 * preference.
 */
@file:JvmName("SettingsKt")

package com.xiaomi.youpin.tuishou.setting

import android.content.Context

import com.xiaomi.youpin.tuishou.common_api.CommonApi
import com.xiaomi.youpin.tuishou.service.Services
import com.xiaomi.yp_ui.CommonDialogBuilder

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import top.srsea.lever.getValue
import top.srsea.lever.ignoreDisposable
import top.srsea.lever.setValue
import top.srsea.lever.pref.BooleanPreference

/**
 * 弹出不可取消的确认对话框
 */
fun Context.showConfirmDialog(
        content: String,
        positiveText: String = "确定",
        onCancel: () -> Unit = {},
        onConfirm: () -> Unit = {})
{
    val builder = CommonDialogBuilder()
    builder.positiveText(positiveText)
    builder.negativeText("取消")
    builder.content(content)
    builder.onPositive { dialog ->
        onConfirm()
        dialog.dismiss()
    }
    builder.onNegative { dialog ->
        onCancel()
        dialog.cancel()
    }
    // With setCancelable(false), the back key and outside taps do not close the dialog, so one of
    // the two button callbacks runs. Callers use onCancel to put their switch back.
    builder.build(this) {
        setCancelable(false)
    }.show()
}

/**
 * 刷新隐私设置状态
 */
fun refreshLocalSettingStatus() {
    var personalizedService by BooleanPreference("personalized_service", true)
    // Sends 1 or 0 from the stored flag, and onNext overwrites that flag with whether the server
    // returned result 1. On error the stack trace is only printed, and the local value is kept.
    ignoreDisposable(
            Services.common.personalizedRecommend(CommonApi.instance().imei, if (personalizedService) 1 else 0)
                    .subscribeOn(Schedulers.io())
                    .map { it.result == 1 }
                    .subscribeBy(
                            onError = { t ->
                                t.printStackTrace()
                            },
                            onNext = { b ->
                                personalizedService = b
                            }
                    )
    )
}
