/*
 * Samples vsync by posting itself as a Choreographer frame callback and recording each frame time.
 */
package app.playback;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/** Vsync sampling through Choreographer frame callbacks (before API 33). */
public final class FrameCallbackSampler extends VsyncSampler implements Choreographer.FrameCallback {

    public FrameCallbackSampler(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public void start() {
        choreographer.postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        vsyncTimeNs = frameTimeNanos;
        // Frame callbacks fire once, so reposting with a 500 ms delay keeps sampling roughly every
        // half second.
        choreographer.postFrameCallbackDelayed(this, 500);
    }
}
