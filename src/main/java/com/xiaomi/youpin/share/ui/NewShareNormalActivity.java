/*
 * Shows the link share screen and sends a web page share to the chat app. onCreate reads the
 * "shareUrl" extra, closes at once when it is absent, and otherwise fills link, title and
 * description from its query parameters. share later sends these fields with a thumbnail made from
 * the "bitmap" extra.
 */
package com.xiaomi.youpin.share.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.WechatShareUtil;

/**
 * The link screen: sends the link of the extra "shareUrl" to the chat app as a web page. The link,
 * title and description are the share URL's "url", "title" and "content" parameters.
 */
public class NewShareNormalActivity extends BaseShareActivity {
    private String link;
    private String title;
    private String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareUrl = getIntent().getStringExtra("shareUrl");
        // Without a share URL there is nothing to send, so the screen closes before any view is
        // set up.
        if (shareUrl == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_share_normal);
        bindBackground();
        bindTargets();
        ((TextView) findViewById(R.id.share_title)).setText(getIntent().getBooleanExtra("isShareApp", false)
                ? R.string.share_app_title : R.string.share_title);
        Uri uri = Uri.parse(shareUrl);
        // Each parameter falls back when absent: for a share URL with only "title=Hi", the link is
        // the whole share URL, the title "Hi" and the description empty; with no title the app's
        // label is used.
        link = orElse(uri.getQueryParameter("url"), shareUrl);
        title = orElse(uri.getQueryParameter("title"), getApplicationInfo().loadLabel(getPackageManager()).toString());
        desc = orElse(uri.getQueryParameter("content"), "");
        ((TextView) findViewById(R.id.share_link_title)).setText(title);
    }

    private static String orElse(String value, String other) {
        return value == null ? other : value;
    }

    @Override
    protected void share(int scene) {
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        Bitmap thumb;
        // The thumbnail is always maxThumbSize square: the bitmap extra is stretched to it
        // regardless of aspect ratio, or a plain light grey one is made.
        if (bitmap != null) {
            thumb = Bitmap.createScaledBitmap(bitmap, WechatShareUtil.maxThumbSize, WechatShareUtil.maxThumbSize, true);
        } else {
            thumb = Bitmap.createBitmap(WechatShareUtil.maxThumbSize, WechatShareUtil.maxThumbSize, Bitmap.Config.ARGB_8888);
            thumb.eraseColor(Color.LTGRAY);
        }
        WechatShareUtil.shareWebpage(this, link, title, desc, thumb, scene, callback);
    }
}
