/*
 * Replacement for the host's dialog builder (com.xiaomi.yp_ui): an AlertDialog with a message and
 * two buttons that call back with the dialog.
 */
package com.xiaomi.yp_ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class CommonDialogBuilder {
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var content: String? = null
    private var onPositive: (Dialog) -> Unit = {}
    private var onNegative: (Dialog) -> Unit = {}

    fun positiveText(text: String) = apply { positiveText = text }

    fun negativeText(text: String) = apply { negativeText = text }

    fun content(text: String) = apply { content = text }

    fun onPositive(callback: (Dialog) -> Unit) = apply { onPositive = callback }

    fun onNegative(callback: (Dialog) -> Unit) = apply { onNegative = callback }

    fun build(context: Context, init: Dialog.() -> Unit): Dialog {
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(positiveText) { _, _ -> onPositive(dialog) }
                .setNegativeButton(negativeText) { _, _ -> onNegative(dialog) }
                .create()
        dialog.init()
        return dialog
    }
}
