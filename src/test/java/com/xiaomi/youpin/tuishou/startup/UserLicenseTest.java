/*
 * Checks the licence screen under AppTestRunner: its title shows the licence button text, its
 * window carries the show-when-locked flag, and its return button finishes it.
 */
package com.xiaomi.youpin.tuishou.startup;

import android.view.WindowManager;
import android.widget.TextView;

import com.xiaomi.youpin.tuishou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class UserLicenseTest {
    @Test
    public void showsTheLicenceOverTheLockScreenAndGoesBack() {
        // setup() takes the activity through create, start and resume, so its views and window
        // flags are in place before the checks run.
        UserLicense activity = Robolectric.buildActivity(UserLicense.class).setup().get();
        TextView title = activity.findViewById(R.id.module_a_3_return_title);
        assertEquals(activity.getString(R.string.user_license_btn_text), title.getText().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);

        activity.findViewById(R.id.module_a_3_return_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
