/*
 * Builds the poster view on an IO thread, adds it to the poster container on the main thread, and
 * on share draws that view into a bitmap sent as an image. posterObservable picks the provider by
 * the runtime class of the poster inside the "poster" extra; any other or missing poster becomes
 * an error, which shows a toast and closes the screen. posterView stays null until the view
 * arrives, so share does nothing before then.
 */
package com.xiaomi.youpin.share.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.WechatShareUtil;
import com.xiaomi.youpin.share.model.PosterData;
import com.xiaomi.youpin.share.model.pojo.CommodityPoster;
import com.xiaomi.youpin.share.model.pojo.TimelinePoster;
import com.xiaomi.youpin.share.util.poster.PosterProvider;
import com.xiaomi.youpin.share.util.poster.TimedSpikePosterProvider;
import com.xiaomi.youpin.share.util.poster.TimelinePosterProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The poster screen: builds the poster of the extra "poster" off the main thread, shows it, and
 * sends it to the chat app as an image.
 */
public class NewSharePosterActivity extends BaseShareActivity {
    /**
     * Set on the main thread when the built view arrives; share draws it into the image it sends.
     */
    private View posterView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        bindBackground();
        bindTargets();
        // subscribeOn moves the provider's work, including its blocking image fetches, onto the IO
        // scheduler; observeOn brings the finished view back so it is added on the main thread.
        disposable = posterObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> {
                    posterView = view;
                    ((ViewGroup) findViewById(R.id.poster_container)).addView(view);
                }, error -> {
                    Toast.makeText(this, R.string.share_poster_failed, Toast.LENGTH_SHORT).show();
                    finish();
                });
    }

    private Observable<View> posterObservable() {
        PosterData data = (PosterData) getIntent().getSerializableExtra("poster");
        // A missing extra and a PosterData with no poster both reach the error branch below.
        Object poster = data == null ? null : data.getPoster();
        PosterProvider<?> provider;
        if (poster instanceof CommodityPoster) {
            provider = new TimedSpikePosterProvider(R.layout.share_poster_commodity).init(this, (CommodityPoster) poster);
        } else if (poster instanceof TimelinePoster) {
            provider = new TimelinePosterProvider().init(this, (TimelinePoster) poster);
        } else {
            return Observable.error(new IllegalArgumentException("no poster"));
        }
        return provider.createPosterObservable();
    }

    @Override
    protected void share(int scene) {
        // createBitmap rejects a zero size, so a tap before the poster is added and laid out is
        // ignored.
        if (posterView == null || posterView.getWidth() == 0) {
            return;
        }
        // The bitmap matches the view's laid-out size, and draw renders the view and its children
        // into it.
        Bitmap bitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(bitmap));
        WechatShareUtil.shareImage(this, bitmap, scene, callback);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a poster still being built from being added after the screen is gone.
        disposable.dispose();
        super.onDestroy();
    }
}
