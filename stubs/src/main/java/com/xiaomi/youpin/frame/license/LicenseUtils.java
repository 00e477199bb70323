/*
 * Stand-in for the host's licence module (com.xiaomi.youpin.frame.license). The licence check stays
 * in force: no licence server runs here and this stand-in never grants one, so every check leads to
 * the licence page. linkify makes each 《name》 in a text a link to that page.
 */
package com.xiaomi.youpin.frame.license;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.srsea.lever.Lever;

public final class LicenseUtils {
    public static final String ACTION_USER_LICENSE = "com.xiaomi.youpin.tuishou.action.USER_LICENSE";
    private static final Pattern NAME = Pattern.compile("《[^》]+》");

    private LicenseUtils() {
    }

    public static CharSequence linkify(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = NAME.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLicense(widget.getContext());
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** No licence is ever granted here, so the licence page opens. */
    public static void checkLicense() {
        openLicense(Lever.getContext());
    }

    private static void openLicense(Context context) {
        Intent intent = new Intent(ACTION_USER_LICENSE).setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
