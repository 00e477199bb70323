/*
 * Connects a TextureView's surface lifecycle to a streamer: the surface texture is wrapped in a
 * Surface once, and each real size change pushes that Surface, a scaling mode and a volume to the
 * streamer. Surface size, video size and a mute flag live here, and a change to any of them reruns
 * the gravity and volume steps, so subclasses report video size through setVideoSize and muting
 * through setMuted. The streamer field must be set before the first surface callback arrives.
 */
package com.base.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.base.log.MyLog;
import com.base.player.component.ComponentPresenter;
import com.base.player.data.PullStreamerPresenter;
import com.xiaomi.player.Player;

import java.lang.ref.Reference;

public abstract class BasePlayerPresenter<VIEW, STREAMER extends PullStreamerPresenter>
        extends ComponentPresenter<VIEW>
        implements TextureView.SurfaceTextureListener {

    private int surfaceHeight;
    private int surfaceWidth;

    private Surface surface;

    protected STREAMER streamer;

    private int videoWidth;
    private int videoHeight;

    private boolean muted = false;

    /**
     * Gives null both for a null reference and for one whose referent is gone.
     */
    protected static <T> T unwrap(Reference<T> ref) {
        return ref == null ? null : ref.get();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        MyLog.d(tag, "onSurfaceTextureAvailable");
        // A repeated callback reuses the existing Surface instead of wrapping the texture again.
        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
        // The first size goes through the size-change path; a texture that first arrives at 0x0
        // matches the zeroed fields, so nothing is sent to the streamer.
        onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        MyLog.d(tag, "onSurfaceTextureSizeChanged");
        // Destroy resets both sizes to 0, so the next available callback with a real size passes
        // this check and re-sends the Surface.
        if (this.surfaceWidth == width && this.surfaceHeight == height) {
            return;
        }
        MyLog.d(tag, "onSurfaceTextureSizeChanged width=" + width + ", height=" + height);
        this.surfaceHeight = height;
        this.surfaceWidth = width;

        streamer.setSurface(this.surface);
        updateSurfaceGravity();

        updateVolume();
    }

    private void updateSurfaceGravity() {
        // Fill when surface and video share an orientation, fit otherwise: a 1080x1920 surface
        // fills with 720x1280 video and fits with 1280x720; an unknown 0x0 video counts as
        // landscape.
        Player.SurfaceGravity gravity = Player.SurfaceGravity.SurfaceGravityResizeAspectFit;
        boolean bothPortrait = (surfaceWidth < surfaceHeight) && (videoWidth < videoHeight);
        boolean bothLandscape = (surfaceWidth >= surfaceHeight) && (videoWidth >= videoHeight);
        if (bothPortrait || bothLandscape) {
            gravity = Player.SurfaceGravity.SurfaceGravityResizeAspectFill;
        }
        streamer.setGravity(gravity, surfaceWidth, surfaceHeight);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        MyLog.d(tag, "onSurfaceTextureDestroyed");
        // The Surface is detached from the streamer before it is released, and zeroed sizes make
        // later volume updates return 0.
        if (this.surface != null) {
            this.surfaceHeight = 0;
            this.surfaceWidth = 0;
            streamer.setSurface(null);
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    protected void updateVolume() {
        if (muted) {
            streamer.setVolume(0.0F);
            return;
        }

        // Volume stays 0 until both surface and video sizes are known.
        if (this.surfaceWidth == 0
                || this.surfaceHeight == 0) {
            streamer.setVolume(0.0F);
            return;
        }
        if (this.videoWidth == 0
                || this.videoHeight == 0) {
            streamer.setVolume(0.0F);
            return;
        }

        // video is wider than 9:16
        if (this.videoWidth * 16 > this.videoHeight * 9) {
            float factor = 0.25F;
            //16 : 9 同比
            int height = (this.surfaceWidth * 9 / 16);
            // For 1280x720 video on a 1080x1920 surface, height is 607 and vol is
            // (1920-607)*0.25/1920, about 0.17; on a 1920x1080 surface height is 1080 and vol is
            // 0. The result never exceeds 0.25.
            float vol = (this.surfaceHeight - height) * factor / this.surfaceHeight;
            streamer.setVolume(Math.max(0.0F, vol));
        } else {
            // Video of 9:16 or narrower stays silent; 720x1280 gives 11520, not greater than
            // 11520.
            streamer.setVolume(0.0F);
        }
    }

    protected final void setVideoSize(int width, int height) {
        MyLog.d(tag, "onVideoSizeChange width " + width + " height " + height);
        // Repeated sizes are ignored so gravity and volume are not recomputed.
        if (this.videoWidth == width && this.videoHeight == height) {
            return;
        }
        this.videoWidth = width;
        this.videoHeight = height;

        updateSurfaceGravity();

        updateVolume();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 静音
     */
    protected final void setMuted(boolean muted) {
        // An unchanged flag skips the volume update.
        if (this.muted == muted) {
            return;
        }
        this.muted = muted;
        updateVolume();
    }

    protected abstract void onReset();

    protected abstract Context getContext();
}
