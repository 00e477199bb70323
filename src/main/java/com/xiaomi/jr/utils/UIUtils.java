/*
 * Shared UI helpers: a refresh broadcast, toasts, dialogs, a rounded bitmap and status texts. Each
 * dialog helper does nothing when Utils.isActivityAlive reports the activity finishing or
 * destroyed. showAlertDialog wraps a bound layout in a platform AlertDialog and routes its button
 * clicks through click, which hands the listeners a library DialogInterface that forwards dismiss
 * and cancel to the platform dialog.
 */
package com.xiaomi.jr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.miui.supportlite.app.DialogInterface;
import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.R;
import com.xiaomi.jr.databinding.DialogTargetBinding;
import com.xiaomi.jr.model.DataStatus;

public class UIUtils {
    /** Broadcast (local) asking the shown pages to load again. */
    public static final String ACTION_REFRESH = "com.xiaomi.jr.action.REFRESH";

    public static void refresh() {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get it.
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(new Intent(ACTION_REFRESH));
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** A new w x h bitmap of src, centre-cropped, with rounded corners; src stays as it is. */
    public static Bitmap getRoundedBitmap(Bitmap src, int w, int h, int radius) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The scale makes the image cover the whole target, and the translation centres the
        // overflow. Example: a 100x50 src into 80x80 gives scale max(0.8, 1.6) = 1.6, a 160x80
        // image shifted by (80 - 160) / 2 = -40 in x and 0 in y, so 40 px are cut from each side.
        float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - src.getWidth() * scale) / 2, (h - src.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Only the rounded rect is painted, so the corners outside it stay transparent in the
        // ARGB_8888 bitmap.
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }

    public static void showErrorDialog(Activity activity, String title, String message) {
        if (Utils.isActivityAlive(activity)) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public static void showDialog(DialogFragment dialog, Activity activity, String tag) {
        if (Utils.isActivityAlive(activity)) {
            // commitAllowingStateLoss lets the dialog be added after the activity has saved its
            // state, where commit would throw; the dialog may then be missing after a restore.
            activity.getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    /** What a page says when its data is missing; the top bar (forBar) adds how to try again. */
    public static String getStatusText(DataStatus.DataAvailableStatus status, boolean forBar) {
        // Any status other than NO_NETWORK and SERVER_ERROR, null included, gives the empty-data
        // text.
        int text = status == DataStatus.DataAvailableStatus.NO_NETWORK ? R.string.status_no_network
                : status == DataStatus.DataAvailableStatus.SERVER_ERROR ? R.string.status_server_error
                : R.string.status_empty;
        String result = AppContext.get().getString(text);
        return forBar ? result + AppContext.get().getString(R.string.status_tap_to_retry) : result;
    }

    public static void showAlertDialog(Activity activity, String title, String message, String confirm,
                                       String cancel, final DialogInterface.OnClickListener onConfirm,
                                       final DialogInterface.OnClickListener onCancel) {
        if (!Utils.isActivityAlive(activity)) {
            return;
        }
        DialogTargetBinding body = DialogTargetBinding.inflate(LayoutInflater.from(activity));
        body.messageTextView.setText(message);
        // Only a null confirm label falls back to dialog_ok, while an empty one stays empty. An
        // empty title or cancel label leaves out the title or the negative button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(body.getRoot())
                .setPositiveButton(confirm != null ? confirm : activity.getString(R.string.dialog_ok),
                        (dialog, which) -> click(onConfirm, dialog, which));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, (dialog, which) -> click(onCancel, dialog, which));
        }
        builder.show();
    }

    /**
     * Both buttons come here; with a null listener, the platform simply dismisses the dialog, as
     * it does after any button press.
     */
    private static void click(DialogInterface.OnClickListener listener, final android.content.DialogInterface dialog,
                              int which) {
        if (listener != null) {
            listener.onClick(new DialogInterface() {
                @Override
                public void dismiss() {
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    dialog.cancel();
                }
            }, which);
        }
    }
}
