/*
 * Binds a TextureView to a PullStreamerPresenter that drives a GalileoPlayer: the constructor
 * builds the streamer around a callback adapter, creates the player from the Application in
 * GlobalData, routes the player's events to the streamer and hands the player over. Surface
 * callbacks inherited from the base class push the Surface and gravity to the streamer, and the
 * playback methods forward to it. GlobalData.init must run first, or the player receives a null
 * Application.
 */
package com.base.player;

import android.content.Context;
import android.view.TextureView;

import com.base.global.GlobalData;
import com.base.player.data.PullStreamerPresenter;
import com.base.player.engine.GalileoPlayer;
import com.mi.liveassistant.player.VideoPlayerWrapperView;

public class VideoPlayerPresenter extends BasePlayerPresenter<TextureView, PullStreamerPresenter> implements TextureView.SurfaceTextureListener {

    VideoPlayerWrapperView.IOuterCallBack outerCallback;

    public VideoPlayerPresenter(boolean userBuiltInPlayer) {
        // callbackWrapper is already set here because field initializers run before the
        // constructor body, wherever they appear.
        streamer = new PullStreamerPresenter(callbackWrapper);
        GalileoPlayer player = new GalileoPlayer(GlobalData.getApplication(), "", "");
        // The player's events are wired to the streamer's engine callback before the streamer
        // takes the player.
        player.setCallback(streamer.getEngineCallback());
        streamer.setPlayer(player);
    }

    private final PullStreamerPresenter.PlayerCallbackWrapper callbackWrapper = new PlayerCallbackAdapter(this);

    @Override
    protected final String getTag() {
        return "VideoPlayerPresenter";
    }

    @Override
    protected final Context getContext() {
        return view.getContext();
    }

    @Override
    public void setView(TextureView textureView) {
        super.setView(textureView);

        // The listener is registered only for a non-null view; from then on the base class's
        // surface callbacks drive the streamer.
        if (view != null) {
            view.setSurfaceTextureListener(this);
        }
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void updateVolume() {
    }

    public void setStreamerMuted(boolean mute) {
        streamer.setMuted(mute);
    }

    public void setUrl(String url) {
        streamer.setUrl(url);
    }

    public void updateSurfaceGravity() {
        streamer.updateSurfaceGravity();
    }

    public void seekTo(long timeMs) {
        streamer.seekTo(timeMs);
    }

    public long getCurrentPosition() {
        return streamer.getCurrentPosition();
    }

    public long getDuration() {
        return streamer.getDuration();
    }

    public void pause() {
        streamer.pause();
    }

    public void resume() {
        streamer.resume();
    }

    public void stop() {
        streamer.stop();
    }

    @Override
    public void release() {
        // Playback is stopped before the streamer is released.
        streamer.stop();
        streamer.release();
    }

    public void setLooping(boolean isLooping) {
        streamer.setLooping(isLooping);
    }

    public boolean isPlaying() {
        return streamer.isPlaying();
    }

    public void setDisplayRect(float left, float top, float width, float height, float vol) {
        streamer.setDisplayRect(left, top, width, height, vol);
    }

    public void setOuterCallback(VideoPlayerWrapperView.IOuterCallBack outerCallback) {
        this.outerCallback = outerCallback;
    }

    public final void setMutedState(boolean mute) {
        // Because updateVolume is empty, this only records the flag in the base class;
        // setStreamerMuted is what reaches the streamer.
        setMuted(mute);
    }

}
