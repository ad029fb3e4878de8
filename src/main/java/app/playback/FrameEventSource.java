package app.playback;

/** Media3's video sink side that reports frame events to its listener (TaskRunnable 0, FrameRunnable). */
public class FrameEventSource {

    public Listener listener;

    public interface Listener {
        void onFrameReleased();

        void onFirstFrameRendered();

        void onFrameDropped();
    }
}
