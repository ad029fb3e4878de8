/*
 * Holds frame-release timing state and drives the surface frame-rate hint. The media frame rate
 * comes from the estimator once it is synced and from the format otherwise. A change pushes a new
 * rate to the surface, scaled by playback speed, or zero when not started or unknown. Surface
 * calls happen only on API 30+ with a surface set.
 */
package app.playback;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import androidx.media3.common.util.Log;

/**
 * Media3's VideoFrameReleaseHelper state that FrameReleaseController reads and writes: frame
 * indices for release-time adjustment, the vsync sampler and the surface frame-rate hint.
 */
public final class FrameTimingHelper {

    public final Context context;
    public final FrameIntervalEstimator estimator = new FrameIntervalEstimator();
    public VsyncSampler vsyncSampler;
    public Surface surface;
    public boolean started;
    public float formatFrameRate = -1f;
    public float playbackSpeed = 1f;
    public long frameIndex;
    public long pendingFrameIndex = -1L;
    public long pendingReleaseTimeNs;
    public long pendingPresentationTimeUs;
    public long lastAdjustedFrameIndex = -1L;
    public long lastAdjustedReleaseTimeNs;
    public long lastPresentationTimeUs;
    public long vsyncBiasNs;
    public long lastVsyncBiasNs;
    /**
     * -1 means no rate is known yet, the same value the estimator returns while unsynced.
     */
    private float mediaFrameRate = -1f;
    private float surfaceFrameRate;

    public FrameTimingHelper(Context context) {
        this.context = context;
    }

    public void resetAdjustment() {
        frameIndex = 0;
        lastAdjustedFrameIndex = -1L;
        pendingFrameIndex = -1L;
    }

    public void updateMediaFrameRate() {
        // Only a changed rate reaches the surface, so frames at a steady rate cause no surface
        // calls.
        float rate = estimator.calculator.isSynced() ? estimator.frameRate() : formatFrameRate;
        if (rate != mediaFrameRate) {
            mediaFrameRate = rate;
            updatePlaybackFrameRate(false);
        }
    }

    public void updatePlaybackFrameRate(boolean forceUpdate) {
        if (Build.VERSION.SDK_INT < 30 || surface == null) {
            return;
        }
        // A 30 fps stream at 2x speed asks for 60; a stopped helper or an unknown rate asks for 0.
        float rate = started && mediaFrameRate != -1f ? mediaFrameRate * playbackSpeed : 0f;
        if (forceUpdate || rate != surfaceFrameRate) {
            setSurfaceFrameRate(rate);
        }
    }

    public void clearFrameRate() {
        if (Build.VERSION.SDK_INT >= 30 && surface != null && surfaceFrameRate != 0f) {
            setSurfaceFrameRate(0f);
        }
    }

    private void setSurfaceFrameRate(float rate) {
        // The rate is stored before the call, so a failed call is not retried with the same rate
        // unless forced.
        surfaceFrameRate = rate;
        try {
            surface.setFrameRate(rate, rate == 0f ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT
                    : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
        } catch (IllegalStateException e) {
            Log.e("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}
