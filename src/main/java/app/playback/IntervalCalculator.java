/*
 * Tracks frame timestamps to decide when frame durations have settled. addFrame compares each new
 * duration with the first one and keeps the matched counts and sums the estimator divides for its
 * rate. A 15-slot ring of recent outliers blocks sync.
 */
package app.playback;

import java.util.Arrays;

/**
 * Media3's package-private FixedFrameRateEstimator.Matcher: counts frame durations that match
 * the first one within 1 ms; synced after 15 frames with no recent outlier.
 */
public final class IntervalCalculator {

    public final boolean[] outlierFlags = new boolean[15];
    public long frameCount;
    public long matchedFrameCount;
    public long matchedDurationSumNs;
    private long firstFrameTimeNs;
    private long firstDurationNs;
    private long lastFrameTimeNs;
    private int outlierCount;

    public boolean isSynced() {
        // Needs at least 16 frames added and no outlier flagged in the ring.
        return frameCount > 15 && outlierCount == 0;
    }

    public void reset() {
        frameCount = 0;
        matchedFrameCount = 0;
        matchedDurationSumNs = 0;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }

    public void addFrame(long frameTimeNs) {
        if (frameCount == 0) {
            firstFrameTimeNs = frameTimeNs;
        } else if (frameCount == 1) {
            firstDurationNs = frameTimeNs - firstFrameTimeNs;
            matchedDurationSumNs = firstDurationNs;
            // The reference duration counts as the first match, so sum divided by count starts at
            // that duration.
            matchedFrameCount = 1;
        } else {
            long durationNs = frameTimeNs - lastFrameTimeNs;
            int index = (int) (frameCount % 15);
            // The tolerance is 1 ms: against a 33,333,333 ns reference, 34,000,000 matches and
            // 50,000,000 is an outlier.
            if (Math.abs(durationNs - firstDurationNs) <= 1_000_000) {
                matchedFrameCount++;
                matchedDurationSumNs += durationNs;
                if (outlierFlags[index]) {
                    outlierFlags[index] = false;
                    outlierCount--;
                }
            } else if (!outlierFlags[index]) {
                outlierFlags[index] = true;
                outlierCount++;
            }
        }
        frameCount++;
        lastFrameTimeNs = frameTimeNs;
    }
}
