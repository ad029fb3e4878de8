/*
 * Contract for a video player. It covers loading or opening a source and playback control through
 * play, pause, seek, stop, reset and release. It also covers querying position, duration,
 * buffering, video size and mute state, and wiring a surface texture, a state listener and an ad
 * view.
 */
package app.video;

import android.graphics.SurfaceTexture;

import com.bykv.vk.openvk.nb.nb.nb.hkl.hkl;

public interface VideoPlayer {

    void play();

    void pause();

    boolean isPlaying();

    int getVideoWidth();

    AdView getAdView();

    void stop();

    int getVideoHeight();

    void release();

    bc.Stats getStats();

    void seekTo(long position);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setPlayerStateListener(PlayerStateListener playerStateListener);

    void load(boolean reload, String source);

    boolean setVolume(float volume);

    boolean open(hkl source);

    boolean isMuted();

    long getCurrentPosition();

    long getDuration();

    boolean isCompleted();

    long getBufferedPosition();

    void reset();
}
