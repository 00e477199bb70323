/*
 * Shows a saved picture in `PictureShareActivity` from the file path in its "SharePicFile" extra,
 * and checks that sharing to a friend reports with a toast when the chat app is not installed.
 */
package com.xiaomi.youpin.tuishou.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.xiaomi.youpin.tuishou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(AppTestRunner.class)
public class PictureShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pictureIsShownAndSharingItWithoutTheChatAppSaysSo() throws Exception {
        File picture = new File(app.getExternalCacheDir(), "screenshotqr_1.jpeg");
        // A real 100 by 200 JPEG must exist on disk, because the screen loads the picture from the
        // path.
        ImageIO.write(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB), "jpeg", picture);
        Intent intent = new Intent(app, PictureShareActivity.class).putExtra("SharePicFile", picture.getPath());
        Activity activity = Robolectric.buildActivity(PictureShareActivity.class, intent).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.picture)).getDrawable());
        activity.findViewById(R.id.share_to_friend).performClick();
        // The test environment has no chat app installed, so sharing stops with this toast text.
        assertEquals("Wechat App not install", ShadowToast.getTextOfLatestToast());
    }
}
