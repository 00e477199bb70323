/*
 * Inflates the notice layout into itself and binds a notice bean to it. executePendingBindings
 * applies the bean at once rather than on the next frame, and setClickable makes the bar take
 * touches so they don't reach views beneath.
 */
package com.xiaomi.jr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xiaomi.jr.databinding.UserNoticeBinding;
import com.xiaomi.jr.model.UserNoticeBean;

/** The notice bar at the bottom of a flow page. */
public class UserNoticeView extends FrameLayout {
    private final UserNoticeBinding binding;

    public UserNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = UserNoticeBinding.inflate(LayoutInflater.from(context), this, true);
        setClickable(true);
    }

    public void setUserNotice(UserNoticeBean notice) {
        binding.setNotice(notice);
        binding.executePendingBindings();
    }
}
