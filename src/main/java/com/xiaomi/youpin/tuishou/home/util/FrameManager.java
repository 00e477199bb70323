/*
 * Asks the server for a popup frame and, when the frame has an image, shows it in a dialog on the
 * main thread; tapping the image dispatches the frame's link and closes the dialog, and the close
 * view only closes it. Each show() call makes its own request and its own dialog.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.pojo.Frame;
import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.service.util.ExceptionConsumers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home popup frame: an image from the server that opens its link when tapped.
 */
public class FrameManager {
    private static final String TAG = "FrameManager";

    private final Context context;

    public FrameManager(Context context) {
        this.context = context;
    }

    /**
     * The filter drops answers with no result or no image URL, so those show nothing and raise no
     * error; observeOn moves showFrame to the main thread, which building and showing the dialog
     * needs.
     */
    public void show() {
        HomeService.getInstance().frame()
                .subscribeOn(Schedulers.io())
                .filter(response -> response.getResult() != null && response.getResult().getImageUrl() != null)
                .map(response -> response.getResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFrame, ExceptionConsumers.log(TAG));
    }

    /**
     * The constructor's context serves both the dialog and Glide's image load.
     */
    private void showFrame(Frame frame) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_frame);
        ImageView image = dialog.findViewById(R.id.frame_image);
        Glide.with(context).load(frame.getImageUrl()).into(image);
        image.setOnClickListener(v -> {
            UrlDispatchManger.getInstance().openUrl(frame.getLinkUrl());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.frame_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
