/*
 * Feeds VsyncSampler from Choreographer's frame-data vsync callback; start and every onVsync both
 * run a kind 2 TaskRunnable on this sampler, so each callback ends with the same step that began
 * sampling.
 */
package app.playback;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/** Vsync sampling through Choreographer vsync callbacks (API 33+). */
public final class VsyncCallbackSampler extends VsyncSampler implements Choreographer.VsyncCallback {

    public VsyncCallbackSampler(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public void start() {
        new TaskRunnable(this, 2).run();
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        // Stored before the task runs, so that the task sees this vsync's frame time.
        vsyncTimeNs = data.getFrameTimeNanos();
        new TaskRunnable(this, 2).run();
    }
}
