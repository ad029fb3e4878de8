package app.playback;

import androidx.media3.common.C;

/** Media3's package-private FixedFrameRateEstimator: a main and a candidate calculator. */
public final class FrameIntervalEstimator {

    public IntervalCalculator calculator = new IntervalCalculator();
    public IntervalCalculator phaseCalculator = new IntervalCalculator();
    public boolean candidateActive;
    public long lastFrameTimeNs = C.TIME_UNSET;
    public int unsyncedFrameCount;

    /** The estimated frame rate, or Format.NO_VALUE while not synced. */
    public float frameRate() {
        long count = calculator.matchedFrameCount;
        return calculator.isSynced() && count != 0
                ? (float) (1e9 / (calculator.matchedDurationSumNs / count)) : -1f;
    }
}
