/*
 * Gives poster builders a shared base: init stores the context and poster data and must run before
 * createPosterObservable, which each subclass implements. The helpers inflate a layout, fetch
 * images through the app's HTTP client, and fill title, price, summary, tag and sharer views found
 * by id. Each helper skips a view the layout lacks, so one base serves layouts with different
 * parts. Image loading blocks on the network.
 */
package com.xiaomi.youpin.share.util.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.youpin_network.YouPinHttpsApi;

import java.math.BigDecimal;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds a poster View from its data. Everything runs on the subscriber's thread: images are
 * fetched and decoded in place, so subscribe off the main thread.
 */
public abstract class PosterProvider<T> {
    protected Context context;
    protected T poster;

    /**
     * Returns this so construction, init and createPosterObservable chain in one expression, as
     * NewSharePosterActivity does.
     */
    public PosterProvider<T> init(Context context, T poster) {
        this.context = context;
        this.poster = poster;
        return this;
    }

    public abstract Observable<View> createPosterObservable();

    /** Inflated against a detached parent, so the root keeps the size its layout gives it. */
    protected View inflateLayout(int layoutId) {
        // A parent with attachToRoot false lets the root's layout_width and layout_height take
        // effect without adding the view anywhere.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    /** A failed or empty image leaves the view empty. */
    protected void loadImage(ImageView view, String url, ResizeOptions resizeOptions) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // execute blocks the calling thread until the response arrives; try-with-resources closes
        // the response, and with it the body, on every path.
        try (Response response = YouPinHttpsApi.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            byte[] bytes = response.body().bytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (resizeOptions != null) {
                // The first decode only reads the size; inSampleSize then doubles while halving
                // again keeps both sides at least the requested size. For 1600x1200 and a 300x300
                // request: 800x600 passes (2), 400x300 passes (4), 200x150 fails, so it decodes at
                // 400x300.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                while (options.outWidth / (options.inSampleSize * 2) >= resizeOptions.width
                        && options.outHeight / (options.inSampleSize * 2) >= resizeOptions.height) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
            }
            // Bytes that cannot be decoded give null, leaving the view as it was.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // the view stays empty
        }
    }

    protected void bindSummaryList(View root, List<String> summaryList) {
        LinearLayout list = (LinearLayout) root.findViewById(R.id.summary_list);
        if (list == null) {
            return;
        }
        // Null or empty hides the whole list; otherwise each line becomes its own TextView
        // appended in list order.
        if (summaryList == null || summaryList.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        for (String line : summaryList) {
            TextView text = new TextView(context);
            text.setText(line);
            list.addView(text);
        }
    }

    protected void bindActivityTag(View root, String activityTag) {
        // A null or empty tag hides its view.
        setTextOrGone((TextView) root.findViewById(R.id.activity_tag), activityTag);
    }

    protected void bindTitleBlock(View root, String title, String desc, String headTag) {
        setText(root, R.id.poster_title, title);
        setText(root, R.id.poster_desc, desc);
        setTextOrGone((TextView) root.findViewById(R.id.poster_head_tag), headTag);
    }

    /**
     * Forwards with the same arguments, so a subclass overriding bindUserInfo changes this path
     * too.
     */
    protected void bindAvatarBlock(View root, String avatar, String nickName, String avatarFrame) {
        bindUserInfo(root, avatar, nickName, avatarFrame);
    }

    protected void bindUserInfo(View root, String avatar, String nickName, String avatarFrame) {
        // Avatar and frame are fetched one after the other on the calling thread.
        loadImage((ImageView) root.findViewById(R.id.user_avatar), avatar);
        loadImage((ImageView) root.findViewById(R.id.user_avatar_frame), avatarFrame);
        setText(root, R.id.user_nick_name, nickName);
    }

    /**
     * Price in yuan; "起" when there are more prices; the original price struck through, hidden
     * when it equals the price.
     */
    protected void bindPrice(View root, Integer price, boolean morePrice, Integer orig, String extra) {
        setText(root, R.id.commodity_price, yuan(price));
        View priceMore = root.findViewById(R.id.price_more);
        // The marker is only made visible here; when morePrice is false the layout's own
        // visibility stays.
        if (priceMore != null && morePrice) {
            priceMore.setVisibility(View.VISIBLE);
        }
        TextView origView = (TextView) root.findViewById(R.id.price_orig);
        if (origView == null) {
            return;
        }
        // equals compares values, so equal prices hide the original price with INVISIBLE, which
        // keeps its space in the layout.
        if (price.equals(orig)) {
            origView.setVisibility(View.INVISIBLE);
        } else {
            // For orig 19900 this shows "￥ 199".
            origView.setText(String.format("￥ %s", yuan(orig)));
            origView.getPaint().setStrikeThruText(true);
        }
    }

    /**
     * Reads the cents as a value with two decimals and drops trailing zeros: 12990 gives "129.9";
     * toPlainString turns 10000 into "100" rather than "1E+2".
     */
    private static String yuan(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static void setText(View root, int id, String text) {
        TextView view = (TextView) root.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * GONE for null or empty text removes the view from the layout; any other text makes it
     * visible.
     */
    private static void setTextOrGone(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
