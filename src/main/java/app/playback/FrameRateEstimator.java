package app.playback;

import android.util.Range;

import androidx.media3.common.C;

import com.google.common.base.Preconditions;

/**
 * Estimates the ratio of display time to source time of frames, smoothed exponentially and
 * clamped to a configured range.
 */
public final class FrameRateEstimator {

    /** Weight applied to the previous estimate. */
    private static final float ALPHA = 0.8f;

    public long lastSourceTimeUs;

    public long lastDisplayTimeUs;

    public double estimatedFrameRate;

    public Range<Double> frameRateRange;

    /**
     * Updates the estimate using a new pair of corresponding times.
     *
     * @param sourceTimeUs The frame's source timestamp.
     * @param displayTimeUs The frame's display timestamp.
     */
    public final void update(long sourceTimeUs, long displayTimeUs) {
        // setMaxFrameRate must run first, since frameRateRange is null until then.
        Preconditions.checkArgument(sourceTimeUs != C.TIME_UNSET);
        Preconditions.checkArgument(displayTimeUs != C.TIME_UNSET);
        // The clamped new value is weighted 0.2 and the old estimate 0.8; an old 0.5 with a new
        // 1.0 gives 0.6.
        double newFrameRateEstimate;
        if (lastSourceTimeUs == C.TIME_UNSET
                || lastDisplayTimeUs == C.TIME_UNSET
                || sourceTimeUs == lastSourceTimeUs) {
            // We can't update the estimated value yet. Use the upper bound.
            newFrameRateEstimate = frameRateRange.getUpper();
        } else {
            // Display microseconds per source microsecond: 16666 over 33333 gives about 0.5
            // before clamping.
            newFrameRateEstimate =
                    ((double) (displayTimeUs - lastDisplayTimeUs))
                            / (sourceTimeUs - lastSourceTimeUs);
        }

        // Exponential smoothing of the clamped measurement.
        estimatedFrameRate = (frameRateRange.clamp(newFrameRateEstimate) * 0.2f) + (estimatedFrameRate * ALPHA);
        lastSourceTimeUs = sourceTimeUs;
        lastDisplayTimeUs = displayTimeUs;
    }

    /** Resets the current estimation to its initial state. */
    public final void reset() {
        // Starts at the upper bound, so early updates pull the estimate down from it.
        estimatedFrameRate = frameRateRange.getUpper();
        lastSourceTimeUs = C.TIME_UNSET;
        lastDisplayTimeUs = C.TIME_UNSET;
    }

    /**
     * Sets the range of the estimate to zero up to the inverse of the given frame rate.
     */
    public final void setMaxFrameRate(float maxFrameRate) {
        Preconditions.checkArgument(maxFrameRate > 0.0F);
        // The upper bound is the inverse of maxFrameRate; 30 gives about 0.0333.
        frameRateRange = new Range<>(0.0, 1.0 / maxFrameRate);
        reset();
    }

}
