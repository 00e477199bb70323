/*
 * Places one image button at the end of an activity's action bar as the bar's custom view, so a
 * screen can offer one menu action.
 */
package com.xiaomi.jr;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

public class ActionBarUtils {
    /** Puts a button (id menu_button) at the end of the activity's action bar. */
    public static void addMenuButton(Activity activity, int drawableRes, View.OnClickListener listener) {
        ActionBar bar = activity.getActionBar();
        // An activity without an action bar is left unchanged, so callers need not check the theme
        // first.
        if (bar == null) {
            return;
        }
        ImageButton button = new ImageButton(activity);
        button.setId(R.id.menu_button);
        button.setImageResource(drawableRes);
        // A null background leaves only the drawable, with no button frame around it.
        button.setBackground(null);
        button.setOnClickListener(listener);
        // setCustomView replaces any custom view the bar already had, so a second call swaps the
        // button rather than adding another.
        bar.setCustomView(button, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        bar.setDisplayShowCustomEnabled(true);
    }
}
