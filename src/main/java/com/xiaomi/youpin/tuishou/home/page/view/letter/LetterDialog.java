/*
 * Shows the thanks letter text the caller passes in, in a plain dialog whose close button
 * dismisses it.
 */
package com.xiaomi.youpin.tuishou.home.page.view.letter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.youpin.tuishou.home.R;

/**
 * The thanks letter: its text and a button that closes it.
 */
public class LetterDialog extends Dialog {
    private final String letter;

    /**
     * The activity argument is not kept; only the context goes to Dialog.
     */
    public LetterDialog(Context context, Activity activity, String letter) {
        super(context);
        this.letter = letter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the views are not found.
        setContentView(R.layout.dialog_letter);
        ((TextView) findViewById(R.id.letter_text)).setText(letter);
        findViewById(R.id.letter_close).setOnClickListener(v -> dismiss());
    }
}
