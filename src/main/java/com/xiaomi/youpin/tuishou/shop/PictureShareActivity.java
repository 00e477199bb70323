package com.xiaomi.youpin.tuishou.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.xiaomi.youpin.share.WechatShareUtil;
import com.xiaomi.youpin.share.ui.BaseShareActivity;
import com.xiaomi.youpin.tuishou.R;

/**
 * Shows the picture of the extra "SharePicFile" (a shared screenshot) and sends it to the chat app.
 */
public class PictureShareActivity extends BaseShareActivity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("SharePicFile");
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_picture_share);
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(picture);
        bindTargets();
    }

    /** Decodes the file anew: the share recycles the bitmap it is given. */
    @Override
    protected void share(int scene) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            WechatShareUtil.shareImage(this, bitmap, scene, callback);
        }
    }
}
