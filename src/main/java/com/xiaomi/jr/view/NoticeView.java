/*
 * A one-line TextView that ellipsizes at the end; isTextTruncated reports whether the ellipsis was
 * applied, and is false before layout, since getLayout is null until then.
 */
package com.xiaomi.jr.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A notice on one line, cut at the end when too long. */
public class NoticeView extends TextView {
    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNoticeText(String text) {
        setText(text);
    }

    public boolean isTextTruncated() {
        Layout layout = getLayout();
        return layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(0) > 0;
    }
}
