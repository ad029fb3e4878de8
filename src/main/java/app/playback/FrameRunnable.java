/*
 * Forwards a frame event to the listener of the FrameEventSource held by owner.target: mode 0
 * reports the first rendered frame, and any other mode reports a dropped frame.
 */
package app.playback;

public final class FrameRunnable implements Runnable {
    public final int mode;
    public final CallbackAdapter owner;


    public FrameRunnable(CallbackAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((FrameEventSource) owner.target).listener.onFirstFrameRendered();
                return;
            default:
                ((FrameEventSource) owner.target).listener.onFrameDropped();
                return;
        }
    }
}
