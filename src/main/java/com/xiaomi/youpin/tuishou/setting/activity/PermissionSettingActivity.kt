/*
 * Shows the permission settings screen. It has a clipboard-access switch backed by a stored
 * boolean, plus three rows that each open the runtime permission settings page. Turning the switch
 * on stores true at once. Turning it off first asks for confirmation and stores false only on
 * confirm. On cancel the switch is re-checked, so the view matches the stored value.
 */
package com.xiaomi.youpin.tuishou.setting.activity

import android.os.Bundle
import android.view.View

import com.xiaomi.youpin.frame.baseui.BaseActivity
import com.xiaomi.youpin.tuishou.common_api.CommonApi
import com.xiaomi.youpin.tuishou.setting.R
import com.xiaomi.youpin.tuishou.setting.showConfirmDialog
import com.xiaomi.yp_ui.widget.settings.SettingsItemView
import com.xiaomi.yp_ui.widget.settings.XMTitleBar
import com.yanzhenjie.yp_permission.runtime.setting.RuntimeSettingPage
import com.yanzhenjie.yp_permission.source.ContextSource

import top.srsea.lever.getValue
import top.srsea.lever.setValue
import top.srsea.lever.pref.BooleanPreference

class PermissionSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ts_activity_permission_setting)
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
         * 允许访问剪切板
         */
        var enableClipboard by BooleanPreference("enable_clipboard", true)

        //初始化点击逻辑
        with(findViewById<SettingsItemView>(R.id.ts_enable_clipboard)) {
            // The stored value is assigned before the listener is attached, so showing it does not
            // run the change handler or open the dialog.
            isChecked = enableClipboard
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableClipboard = true
                } else {
                    // The switch has already turned off visually at this point. Until the user
                    // picks a button, the view and the stored value disagree.
                    this@PermissionSettingActivity.showConfirmDialog("访问剪切板为提升用户体验，关闭该功能可能会影响使用体验，是否仍确定关闭？",
                            onCancel = {
                                setChecked(true)
                            }, onConfirm = {
                                enableClipboard = false
                            })
                }
            }
        }

        // The camera, photo album and location rows all open the same settings page with the same
        // arguments, so none of them targets a particular permission.
        findViewById<View>(R.id.ts_permission_camera).setOnClickListener {
            RuntimeSettingPage(ContextSource(this)).start(-1)
        }

        findViewById<View>(R.id.ts_permission_photo_album).setOnClickListener {
            RuntimeSettingPage(ContextSource(this)).start(-1)
        }

        findViewById<View>(R.id.ts_permission_location).setOnClickListener {
            RuntimeSettingPage(ContextSource(this)).start(-1)
        }
    }
}
