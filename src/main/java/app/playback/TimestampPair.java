/*
 * Carries two longs written by getFrameReleaseAction: startUs holds the early time in microseconds
 * and endUs the adjusted release time in nanoseconds. Both default to TIME_UNSET.
 */
package app.playback;

import androidx.media3.common.C;

public final class TimestampPair {
    public long startUs;
    public long endUs;

    public TimestampPair() {
        startUs = C.TIME_UNSET;
        endUs = C.TIME_UNSET;
    }

    public TimestampPair(long startUs, long endUs, int ignored) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public TimestampPair(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
