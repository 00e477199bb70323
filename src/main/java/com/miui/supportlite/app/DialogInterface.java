package com.miui.supportlite.app;

/** The app's own dialog handle, given to a dialog's button listeners. */
public interface DialogInterface {
    int BUTTON_POSITIVE = -1;
    int BUTTON_NEGATIVE = -2;

    void dismiss();

    void cancel();

    interface OnClickListener {
        void onClick(DialogInterface dialog, int which);
    }
}
