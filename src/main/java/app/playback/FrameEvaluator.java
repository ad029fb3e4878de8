package app.playback;

/** The renderer side of FrameReleaseController (Media3's FrameTimingEvaluator, in this tree's form). */
public interface FrameEvaluator {

    boolean shouldIgnoreFrame(long earlyUs, long positionUs, boolean isLastFrame, boolean joining);
}
