/*
 * Shared holder for the latest vsync time and the default display's vsync period, which subclasses
 * fill in through start; both values stay C.TIME_UNSET until they are set.
 */
package app.playback;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import androidx.media3.common.C;

/**
 * Media3's private VideoFrameReleaseHelper.VSyncSampler: the last vsync time and the display's
 * vsync period.
 */
public abstract class VsyncSampler {

    public final Choreographer choreographer;
    public long vsyncTimeNs = C.TIME_UNSET;
    public long vsyncDurationNs = C.TIME_UNSET;

    protected VsyncSampler(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display != null) {
            // One second divided by the refresh rate, truncated to a long: at 60 Hz that is about
            // 16,666,667 ns. With no default display, the period stays unset.
            vsyncDurationNs = (long) (1_000_000_000L / display.getRefreshRate());
        }
    }

    public abstract void start();
}
