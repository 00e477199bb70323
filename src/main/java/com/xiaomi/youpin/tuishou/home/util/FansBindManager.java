/*
 * Keeps one invite code in the private "fans_bind" preferences: checkBind takes it from the first
 * clipboard item, hasPendingBind reports whether one is stored, and completeBind sends it to the
 * server. The stored code is the only state these calls share, so completeBind has nothing to send
 * until a checkBind call has matched, and a later match overwrites the earlier code.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;
import top.srsea.lever.Lever;
import top.srsea.lever.pref.BooleanPreference;

/**
 * Binds a new user to the inviter whose invite code the user copied: the code is taken from the
 * clipboard while signed out and sent once the signed-in user turns out to be unregistered.
 */
public class FansBindManager {
    private static final String TAG = "FansBindManager";
    private static final String KEY_CODE = "invite_code";
    /**
     * The capture runs up to the next '&' or whitespace: clipboard text "see
     * invite_code=A1b2&from=share" gives "A1b2".
     */
    private static final Pattern INVITE_CODE = Pattern.compile("invite_code=([^&\\s]+)");
    private static final FansBindManager INSTANCE = new FansBindManager();

    public static FansBindManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Lever.getContext().getSharedPreferences("fans_bind", Context.MODE_PRIVATE);
    }

    /**
     * Returns without storing anything for a null context, when the "enable_clipboard" preference
     * is off (it defaults to on), or when the clipboard is empty or its first item has no text.
     */
    public void checkBind(Context context) {
        if (context == null || !new BooleanPreference("enable_clipboard", true).get()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        Matcher matcher = INVITE_CODE.matcher(clip.getItemAt(0).getText());
        if (matcher.find()) {
            // The code is percent-decoded before it is stored, so "AB%2BC" is kept as "AB+C".
            preferences().edit().putString(KEY_CODE, Uri.decode(matcher.group(1))).commit();
        }
    }

    public boolean hasPendingBind() {
        return preferences().contains(KEY_CODE);
    }

    public void completeBind() {
        String code = preferences().getString(KEY_CODE, null);
        if (code == null) {
            return;
        }
        // Runs on an io thread with no switch back, so the result handler runs there too; only
        // code 0 removes the stored code, so a failed or rejected request leaves it for the next
        // call.
        HomeService.getInstance().bindFans(code)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        preferences().edit().remove(KEY_CODE).commit();
                    }
                }, ExceptionConsumers.log(TAG));
    }
}
