/*
 * Shows the privacy settings screen. It has a personalized-recommendation switch, a row for
 * withdrawing the privacy agreement, a link to the permission screen and a row for service
 * cancellation. The switch stores its value in the "personalized_service" preference and reports
 * each change through switchRecommend. Turning it off passes through the confirmation dialog
 * first. The withdrawal and cancellation rows require login and send logged-out users to the login
 * flow instead.
 */
package com.xiaomi.youpin.tuishou.setting.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import com.xiaomi.youpin.frame.baseui.BaseActivity
import com.xiaomi.youpin.frame.license.LicenseUtils
import com.xiaomi.youpin.tuishou.common_api.CommonApi
import com.xiaomi.youpin.tuishou.service.Services
import com.xiaomi.youpin.tuishou.setting.R
import com.xiaomi.youpin.tuishou.setting.showConfirmDialog
import com.xiaomi.yp_ui.widget.settings.SettingsItemView
import com.xiaomi.yp_ui.widget.settings.XMTitleBar

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import top.srsea.lever.getValue
import top.srsea.lever.ignoreDisposable
import top.srsea.lever.setValue
import top.srsea.lever.pref.BooleanPreference

class PrivacySettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ts_activity_privacy_setting)
        initView()
    }

    private fun initView() {
        //初始化titleBar
        val titleBar = findViewById<XMTitleBar>(R.id.title_bar)
        CommonApi.instance().initTitleBar(titleBar)
        titleBar.setLeftClickListener {
            finish()
        }

        /**
         * 隐私设置项
         */
        var personalizedService by BooleanPreference("personalized_service", true)

        with(findViewById<SettingsItemView>(R.id.ts_personalized_service)) {
            // Set before the listener is attached, so loading the stored value does not trigger
            // switchRecommend.
            isChecked = personalizedService
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The preference is written before the request. Because switchRecommend
                    // neither waits for nor checks the response, the local value changes even if
                    // the request fails.
                    personalizedService = true
                    switchRecommend(true)
                } else {
                    this@PrivacySettingActivity.showConfirmDialog("关闭后平台将不会根据您的喜爱偏好推荐您喜欢的商品，是否仍确定关闭？",
                            onCancel = {
                                //当用户取消修改的时候，需要修改UI的状态，避免与本地缓存的数据不一致
                                setChecked(true)
                            }, onConfirm = {
                                personalizedService = false
                                switchRecommend(false)
                            })
                }
            }
        }

        with(findViewById<SettingsItemView>(R.id.ts_withdraw_privacy_agreement)) {
            //@formatter:off
            subTitleView.text = LicenseUtils.linkify(subTitleView.text)
            //@formatter:on
            subTitleView.movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                // A logged-out user is sent to login and the page is not opened. After logging in,
                // the user has to tap the row again.
                if (!CommonApi.instance().isLogin()) {
                    CommonApi.instance().login(this@PrivacySettingActivity)
                    return@setOnClickListener
                }
                CommonApi.instance().openPage("tsdeleteprivacy")
            }
        }

        findViewById<View>(R.id.ts_permission_manage).setOnClickListener {
            val intent = Intent(this, PermissionSettingActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(R.id.ts_service_cancellation).setOnClickListener {
            if (!CommonApi.instance().isLogin()) {
                CommonApi.instance().login(this@PrivacySettingActivity)
                return@setOnClickListener
            }
            CommonApi.instance().openPage("tscancellation")
        }
    }

    /**
     * Maps the flag to 1 or 0 and posts it with the IMEI as uuid on an IO thread. The response is
     * ignored and errors are only printed. The Disposable goes to ignoreDisposable instead of
     * being kept by this activity.
     */
    private fun switchRecommend(enable: Boolean) {
        val openRecommend = if (enable) 1 else 0
        val body = mapOf("uuid" to CommonApi.instance().imei, "openRecommend" to openRecommend)
        ignoreDisposable(
                Services.common.personalizedRecommend(body)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = { t->
                                    t.printStackTrace()
                                }
                        )
        )
    }
}
