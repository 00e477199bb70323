/*
 * Sends text, image, music, video, webpage and mini program shares to WeChat through the open SDK
 * API held by YouPinShareApi. Each public share method builds a WXMediaMessage with a private
 * builder, then hands it to sendToWechat with a scene and a type label. sendToWechat tags the
 * request with a transaction id made from the label and the current time. When a callback is
 * given, it registers a broadcast receiver through ShareEventUtil that unregisters itself on its
 * matching result, and then it sends the request. Thumbnails become PNG bytes through
 * compressBitmap.
 */
package com.xiaomi.youpin.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.youpin.common.base.AsyncCallback;
import com.xiaomi.youpin.common.base.YouPinError;
import com.xiaomi.youpin.share.config.YouPinShareApi;

import java.io.ByteArrayOutputStream;

public class WechatShareUtil {

    //缩略图边长，缩略图需小于32k
    public static final int maxThumbSize = 100;
    public static final int midThumbSize = 80;
    public static final int minThumbSize = 60;

    /**
     * Shared send path for every public method. The scene value goes straight into the request,
     * and the type string only becomes the prefix of the transaction id. The callback may be null;
     * the request is then still sent, but no result is reported.
     */
    private static void sendToWechat(final Context context, WXMediaMessage msg, int scene, String type, final AsyncCallback<Void, YouPinError> callback) {
        IWXAPI wxapi = YouPinShareApi.getInstance().getApi();
        // When WeChat is missing, the callback gets error code -1 and nothing is sent; with a null
        // callback this case returns silently.
        if (!wxapi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure(new YouPinError(-1, "Wechat App not install"));
            }
            return;
        }

        // The id is final so the anonymous receiver can capture it and match results against it,
        // for example "img" followed by the current millisecond count for an image share.
        final String transaction = buildTransaction(type);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;

        // Registering before sendReq means the receiver is already in place when the request goes
        // out.
        if (callback != null) {

            ShareEventUtil.register(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                        String action = intent.getAction();
                        switch (action) {
                            case ShareEventUtil.ACTION:
                                //微信分享回调，只处理本次分享的事件
                                String resultTransaction = ShareEventUtil.getTransaction(intent);
                                // Results for other transactions leave this receiver registered,
                                // so it keeps waiting for its own result.
                                if (!transaction.equals(resultTransaction)) {
                                    return;
                                }
                                // Unregistering comes before the callback runs, so each matching
                                // result is delivered at most once, even if the callback starts
                                // another share.
                                ShareEventUtil.unregister(receiverContext, this);

                                boolean success = ShareEventUtil.isSuccess(intent);
                                int errorCode = ShareEventUtil.getErrorCode(intent);
                                String errorMessage = ShareEventUtil.getErrorMessage(intent);
                                if (success) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onFailure(new YouPinError(errorCode, errorMessage));
                                }
                                break;
                        }
                    }
                }
            });
        }

        wxapi.sendReq(req);
    }

    private static WXMediaMessage buildTextMessage(String content) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = content;
        return msg;
    }

    private static WXMediaMessage buildImageMessage(@NonNull Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Picks the largest square thumbnail whose raw pixel size from getByteCount is at most 32
        // KB. With 4 bytes per pixel, 100x100 gives 40000 bytes, which is over 32768, so 80x80 at
        // 25600 bytes is used. The 60x60 step is reached only when 80x80 is still too large. The
        // check is on uncompressed pixels, not on the PNG bytes stored afterwards, and the source
        // is stretched to a square whatever its aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, maxThumbSize, maxThumbSize, true);
        if (thumbBmp.getByteCount() > 32 * 1024) {
            thumbBmp = Bitmap.createScaledBitmap(bitmap, midThumbSize, midThumbSize, true);
        }

        if (thumbBmp.getByteCount() > 32 * 1024) {
            thumbBmp = Bitmap.createScaledBitmap(bitmap, minThumbSize, minThumbSize, true);
        }
        // The caller's bitmap is recycled here, so callers of shareImage must not draw or reuse it
        // after the call.
        bitmap.recycle();
        // The thumbnail goes out as PNG bytes and is not recycled, because compressBitmap is
        // called with false.
        msg.thumbData = compressBitmap(thumbBmp, false);
        return msg;
    }

    private static WXMediaMessage buildMusicMessage(String musicUrl, String title, String desc, Bitmap bitmap) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = desc;
        // Unlike the image path, the thumbnail here and in the video, webpage and mini program
        // builders is compressed at its given size, with no downscaling, and is left unrecycled.
        msg.thumbData = compressBitmap(bitmap, false);
        return msg;
    }

    private static WXMediaMessage buildVideoMessage(String videoUrl, String title, String desc, Bitmap thumb) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = video;
        msg.title = title;
        msg.description = desc;
        msg.thumbData = compressBitmap(thumb, false);
        return msg;
    }

    private static WXMediaMessage buildWebpageMessage(String url, String title, String desc, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = desc;
        msg.thumbData = compressBitmap(bitmap, false);
        return msg;
    }

    private static WXMediaMessage buildMiniProgramMessage(String webpageUrl, String userName, String path, String title, String desc, Bitmap thumb) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"

        // This constructor sets the mini program object as the media object, which the other
        // builders do by assigning mediaObject.
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc
        msg.thumbData = compressBitmap(thumb, false); // 小程序消息封面图片

        return msg;
    }

    /**
     * @param context
     * @param text
     * @param shareTarget {@link SendMessageToWX.Req#WXSceneSession wechat friend}{@link SendMessageToWX.Req#WXSceneTimeline moment}or{@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneFavorite}
     * @param callback
     */
    public static void shareText(Context context, String text, int shareTarget, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildTextMessage(text);
        sendToWechat(context, msg, shareTarget, "text", callback);
    }

    /**
     * The bitmap passed here is recycled inside buildImageMessage before the share is sent.
     */
    public static void shareImage(Context context, @NonNull Bitmap bitmap, int shareTarget, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildImageMessage(bitmap);
        sendToWechat(context, msg, shareTarget, "img", callback);
    }


    /**
     * 分享音乐
     *
     * @param context
     * @param musicUrl
     * @param title
     * @param desc
     * @param thumb       封面缩略图
     * @param shareTarget {@link SendMessageToWX.Req#WXSceneSession wechat friend}{@link SendMessageToWX.Req#WXSceneTimeline moment}or{@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneFavorite}
     * @param callback
     */
    public static void shareMusic(Context context, String musicUrl, String title, String desc, Bitmap thumb, int shareTarget, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildMusicMessage(musicUrl, title, desc, thumb);
        sendToWechat(context, msg, shareTarget, "music", callback);
    }

    /**
     * 分享视频
     *
     * @param context
     * @param videoUrl
     * @param title
     * @param desc
     * @param thumb    封面缩略图
     * @param target   分享场景，如{@link SendMessageToWX.Req#WXSceneSession friend}
     * @param callback
     */
    public static void shareVideo(Context context, String videoUrl, String title, String desc, Bitmap thumb, int target, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildVideoMessage(videoUrl, title, desc, thumb);
        sendToWechat(context, msg, target, "video", callback);
    }

    /**
     * 分享网页
     *
     * @param context
     * @param url
     * @param title
     * @param desc
     * @param thumb       封面缩略图
     * @param shareTarget {@link SendMessageToWX.Req#WXSceneSession friend},{@link SendMessageToWX.Req#WXSceneTimeline moment}or{@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneFavorite}
     * @param callback
     */
    public static void shareWebpage(Context context, String url, String title, String desc, Bitmap thumb, int shareTarget, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildWebpageMessage(url, title, desc, thumb);
        sendToWechat(context, msg, shareTarget, "webpage", callback);
    }

    /**
     * 分享小程序，以正式版发送给好友
     * <li>userName String	小程序原始id</li>
     * <li>path    String 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"</li>
     *
     * @param webpageUrl
     * @param userName
     * @param path
     * @param title
     * @param desc
     * @param thumb
     * @param callback
     */
    public static void shareMiniProgram(Context context, String webpageUrl, String userName, String path, String title, String desc, Bitmap thumb, AsyncCallback<Void, YouPinError> callback) {
        WXMediaMessage msg = buildMiniProgramMessage(webpageUrl, userName, path, title, desc, thumb);
        // The scene is fixed at 0 for every mini program share instead of being taken from the
        // caller, and "mini" is the transaction prefix.
        sendToWechat(context, msg, 0, "mini", callback);
    }


    /**
     * The type prefix keeps ids of different share kinds apart, and the millisecond timestamp
     * separates successive shares of one kind; the receiver in sendToWechat compares the whole
     * string.
     */
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    private static byte[] compressBitmap(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling waits until after compress because the bytes are then already in the stream;
        // every caller in this class passes false.
        if (recycle) {
            bmp.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
