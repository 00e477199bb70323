package com.xiaomi.youpin.share.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaomi.youpin.common.base.AsyncCallback;
import com.xiaomi.youpin.common.base.YouPinError;
import com.xiaomi.youpin.share.R;

/**
 * What the share screens have in common: the targets (friend, timeline, cancel), the result of a
 * share, and the background.
 */
public abstract class BaseShareActivity extends Activity {
    /** A sent share closes the screen; a failed one tells why. */
    protected final AsyncCallback<Void, YouPinError> callback = new AsyncCallback<Void, YouPinError>() {
        @Override
        public void onSuccess(Void result) {
            Toast.makeText(BaseShareActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFailure(YouPinError error) {
            Toast.makeText(BaseShareActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /** Shares to the chat app's scene: 0 a friend, 1 the timeline. */
    protected abstract void share(int scene);

    protected void bindTargets() {
        findViewById(R.id.share_to_friend).setOnClickListener(v -> share(0));
        findViewById(R.id.share_to_timeline).setOnClickListener(v -> share(1));
        findViewById(R.id.share_cancel).setOnClickListener(v -> finish());
    }

    /** The extra "bitmap", blurred when "needBlur", or a dim colour. */
    protected void bindBackground() {
        ImageView background = findViewById(R.id.share_bg);
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        if (bitmap == null) {
            background.setBackgroundColor(getResources().getColor(R.color.share_bg_dim));
            return;
        }
        if (getIntent().getBooleanExtra("needBlur", false)) {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8),
                    Math.max(1, bitmap.getHeight() / 8), true);
            bitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        }
        background.setImageBitmap(bitmap);
    }
}
