/*
 * Builds the share image for a screenshot: the screenshot with its top title-bar band cut off,
 * stacked above a bottom artwork that carries a QR code of the current page URL. composeShareImage
 * decodes both images and retries after a one-second pause when either decode yields null. It then
 * calls addQrCode, which uses createQrCode, and draws both parts into one bitmap that the caller
 * owns and must recycle. buildCacheFilePath and saveBitmap store it as a timestamped JPEG in the
 * external cache.
 */
package com.xiaomi.youpin.tuishou.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.xiaomi.youpin.common.util.TitleBarUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class ScreenshotUtils {

    /**
     * @param context        context
     * @param filePath       主图地址
     * @param bottomResId    底图资源
     * @param retryCnt       重试次数
     * @return  二维码合成后的Bitmap
     */
    public static Bitmap composeShareImage(Context context, String filePath, int bottomResId, int retryCnt) {
        if (TextUtils.isEmpty(filePath) || bottomResId == 0) {
            return null;
        }

        try {
            Bitmap picture = null;
            Bitmap bottom = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_4444 is requested to cut memory per pixel; the composite is created with the
            // bottom image's config.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            picture = BitmapFactory.decodeFile(filePath, options); //主图
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // inScaled false keeps the resource at its stored pixel size on every screen density,
            // so the fixed QR position in addQrCode lands on the same pixels.
            localOptions.inScaled = false;
            bottom = BitmapFactory.decodeResource(context.getResources(), bottomResId, localOptions);//底图
            if (picture == null || bottom == null) {
                // retryCnt counts extra attempts, so 3 gives up to four decodes. The finally block
                // frees whichever image did decode before the recursive call, and also on
                // interruption, which returns null.
                if (retryCnt > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if (picture != null) {
                            picture.recycle();
                        }
                        if (bottom != null) {
                            bottom.recycle();
                        }
                    }
                    return composeShareImage(context, filePath, bottomResId, --retryCnt);
                } else {
                    if (picture != null) {
                        picture.recycle();
                    }
                    if (bottom != null) {
                        bottom.recycle();
                    }
                    return null;
                }
            }
            //需要生成带二维码的图片
            Bitmap tmp = addQrCode(bottom);
            if (tmp != null) {
                bottom.recycle();
                bottom = tmp;
            }

            int titleHeight = getTitleBarHeight(context);
            int width = picture.getWidth();
            int totalHeight = picture.getHeight() + bottom.getHeight() - titleHeight;
            //计算生成图的高度
            if (bottom.getWidth() != picture.getWidth()) {
                if (width != 1080) {
                    titleHeight = (width * titleHeight) / 1080;
                }
                int height = (picture.getWidth() * bottom.getHeight()) / bottom.getWidth();//底图高度
                totalHeight = height + picture.getHeight() - titleHeight;
            }


            // The screenshot fills rows 0 to its height minus titleHeight (1184 in the example)
            // and is drawn from source row titleHeight downward, which drops its top band; the
            // bottom image is stretched into the remaining rows up to totalHeight.
            Rect screenshotDst = new Rect();
            screenshotDst.left = 0;
            screenshotDst.right = screenshotDst.left + picture.getWidth();
            screenshotDst.top = 0;
            screenshotDst.bottom = picture.getHeight() - titleHeight;

            Rect bottomDst = new Rect();
            bottomDst.left = 0;
            bottomDst.right = bottomDst.left + picture.getWidth();
            bottomDst.top = screenshotDst.bottom;
            bottomDst.bottom = totalHeight;

            Bitmap result = Bitmap.createBitmap(width, totalHeight, bottom.getConfig());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(picture, new Rect(0, titleHeight, picture.getWidth(), picture.getHeight()),
                    screenshotDst, paint);
            canvas.drawBitmap(bottom, new Rect(0, 0, bottom.getWidth(), bottom.getHeight()), bottomDst, paint);
            picture.recycle();
            bottom.recycle();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Draws a 283x283 QR code of CurrentPage.getUrl() onto a copy of the given bitmap, at left 175
     * and top 86. The input is left for the caller to recycle, and null is returned when there is
     * no URL or encoding fails.
     */
    public static Bitmap addQrCode(Bitmap bitmap) {
        String url = CurrentPage.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Bitmap qrCode = createQrCode(url, 283, 283);
            if (qrCode == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint);
            canvas.drawBitmap(qrCode, new Rect(0, 0, 283, 283), new Rect(175, 86, 458, 86+283),paint);
            qrCode.recycle();
            return result;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces the external cache path, then fileName, then an underscore, then year, month, day,
     * hour, minute and second joined by underscores, then fileExt; MONTH gets +1 because Calendar
     * months start at zero. Two calls within the same second return the same path, and null comes
     * back when the external cache is unavailable.
     */
    public static String buildCacheFilePath(Context context, String fileName, String fileExt) {
        StringBuilder pathBuilder = new StringBuilder();
        File sdcard = context.getExternalCacheDir();
        if (sdcard == null) {
            return null;
        }
        pathBuilder.append(sdcard.getAbsolutePath());
        pathBuilder.append(File.separator);
        if (!TextUtils.isEmpty(fileName)) {
            pathBuilder.append(fileName).append("_");
        }

        GregorianCalendar currentCalendar = new GregorianCalendar();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        pathBuilder.append(String.format(
                "%d_%02d_%02d_%02d_%02d_%02d",
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH) + 1,
                currentCalendar.get(Calendar.DATE),
                currentCalendar.get(Calendar.HOUR_OF_DAY),
                currentCalendar.get(Calendar.MINUTE),
                currentCalendar.get(Calendar.SECOND)));
        if (!TextUtils.isEmpty(fileExt)) {
            pathBuilder.append(fileExt);
        }

        return pathBuilder.toString();
    }

    /**
     * Deletes any existing file, then writes a JPEG at quality 100. Returns false for a null
     * bitmap, an empty path or an I/O error, and never recycles the bitmap.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getTitleBarHeight(Context context) {
        return TitleBarUtil.getTitleBarHeight(context);
    }


    /**
     生成二维码图片
     */
    public static Bitmap createQrCode(String url, int width, int height) throws WriterException {
        // MARGIN 0 removes the quiet zone, so the code fills the whole requested size.
        Hashtable<EncodeHintType, String> hint = new Hashtable<EncodeHintType, String>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
        hint.put(EncodeHintType.MARGIN,"0");
        BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                BarcodeFormat.QR_CODE, width, height, hint);
        // The pixel buffer is row-major, with bit (x, y) at index y*width+x; set modules get the
        // fixed colour, clear ones white, and the buffer becomes an ARGB_8888 bitmap.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {//如果计算结果为true，则填充指定色码
                    pixels[y * width + x] = 0xff835f3f;
                } else {
                    pixels[y * width + x] = Color.WHITE;//否则填充未指定色码
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);//创建二维码图片
        return bitmap;
    }
}
