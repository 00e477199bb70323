/*
 * Static setters that generated bindings call for text, fonts, error views, custom list views and
 * images. Images go through Picasso. An empty URL shows the placeholder, the resource scheme loads
 * a drawable by name from the app package, the file scheme loads a local file, and any other URL
 * is fetched. The three loadImage overloads differ only in which options they pass on.
 */
package com.xiaomi.jr.databinding;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.xiaomi.jr.LoadingErrorView;
import com.xiaomi.jr.model.UserNoticeBean;
import com.xiaomi.jr.model.list.BannerListBean;
import com.xiaomi.jr.model.list.HorListBean;
import com.xiaomi.jr.model.list.IconBarBean;
import com.xiaomi.jr.pulltorefresh.PullToRefreshRecyclerView;
import com.xiaomi.jr.utils.CircleTransform;
import com.xiaomi.jr.view.AutoScrollBannersView;
import com.xiaomi.jr.view.HorListView;
import com.xiaomi.jr.view.IconBarView;
import com.xiaomi.jr.view.UserNoticeView;

import java.io.File;
import java.util.List;

/** The binding adapters the generated bindings call. */
public class MiFiBindingAdapter {
    private static final String RESOURCE_IMAGE = "mifi.resource://image/";
    private static final String FILE_IMAGE = "miuifile://";

    public enum CustomTypefaceType {
        REGULAR, LIGHT
    }

    public enum TransformType {
        CIRCLE
    }

    public static void setText(TextView view, String text) {
        // Null becomes an empty string, so earlier text never lingers.
        view.setText(text == null ? "" : text);
    }

    public static void setTypeface(TextView view, CustomTypefaceType type) {
        // Only LIGHT picks the light face; REGULAR and null both get plain sans-serif.
        view.setTypeface(Typeface.create(type == CustomTypefaceType.LIGHT ? "sans-serif-light" : "sans-serif",
                Typeface.NORMAL));
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, float width) {
        // The float width is truncated, so 359.7 becomes 359.
        load(view, url, placeholder, error, (int) width, null, null);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, int width,
                                 Bitmap.Config config) {
        load(view, url, placeholder, error, width, config, null);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, float width,
                                 TransformType transform) {
        load(view, url, placeholder, error, (int) width, null, transform);
    }

    private static void load(ImageView view, String url, Drawable placeholder, Drawable error, int width,
                             Bitmap.Config config, TransformType transform) {
        Picasso picasso = Picasso.with(view.getContext());
        if (TextUtils.isEmpty(url)) {
            // Cancelling first stops an earlier load, such as one for a recycled row, from landing
            // over the placeholder; a null placeholder clears the image.
            picasso.cancelRequest(view);
            view.setImageDrawable(placeholder);
            return;
        }
        if (url.startsWith(RESOURCE_IMAGE)) {
            picasso.cancelRequest(view);
            view.setImageResource(view.getResources().getIdentifier(url.substring(RESOURCE_IMAGE.length()),
                    "drawable", view.getContext().getPackageName()));
            return;
        }
        RequestCreator request = url.startsWith(FILE_IMAGE)
                ? picasso.load(new File(url.substring(FILE_IMAGE.length()))) : picasso.load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        // A height of 0 keeps the aspect ratio, and onlyScaleDown never enlarges. A width of 1080
        // shrinks a 2160-pixel-wide image to 1080 but leaves a 720-wide one alone. Zero or
        // negative widths load at full size.
        if (width > 0) {
            request.resize(width, 0).onlyScaleDown();
        }
        if (config != null) {
            request.config(config);
        }
        if (transform == TransformType.CIRCLE) {
            request.transform(new CircleTransform());
        }
        // A new into() on the same view replaces any request still pending for it.
        request.into(view);
    }

    public static void setErrorText(LoadingErrorView view, String text) {
        view.setErrorText(text);
    }

    public static void setErrorVisibility(LoadingErrorView view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setRefreshEnabled(PullToRefreshRecyclerView view, boolean enabled) {
        view.setRefreshEnabled(enabled);
    }

    public static void setUserNotice(UserNoticeView view, UserNoticeBean notice) {
        view.setUserNotice(notice);
    }

    public static void setHorListItems(HorListView view, List<HorListBean.HorListItemBean> items) {
        view.setItems(items);
    }

    public static void setIconBarItems(IconBarView view, List<IconBarBean.IconItemBean> items) {
        view.setItems(items);
    }

    public static void setBanner(AutoScrollBannersView view, BannerListBean banner) {
        view.setBanner(banner);
    }
}
