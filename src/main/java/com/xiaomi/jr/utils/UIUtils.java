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
import android.widget.Toast;

import com.xiaomi.jr.AppContext;

public class UIUtils {
    /** Broadcast (local) asking the shown pages to load again. */
    public static final String ACTION_REFRESH = "com.xiaomi.jr.action.REFRESH";

    public static void refresh() {
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(new Intent(ACTION_REFRESH));
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** A new w x h bitmap of src, centre-cropped, with rounded corners; src stays as it is. */
    public static Bitmap getRoundedBitmap(Bitmap src, int w, int h, int radius) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - src.getWidth() * scale) / 2, (h - src.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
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
            activity.getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }
}
