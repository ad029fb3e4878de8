/*
 * Chooses a numeric release action for each video frame and computes a smoothed release time
 * aligned to vsync. getFrameReleaseAction feeds each new presentation time into the interval
 * estimator held by frameTimingHelper. It then predicts a release time from the last adjusted
 * frame, snaps it to the vsync sampled by the helper's sampler, and writes the early time and
 * release time into a TimestampPair. enable must run first to set started and start vsync
 * sampling. setJoining and isWaitingForJoin share joiningDeadline, while setSurface and
 * setChangeFrameRateStrategy narrow changeStrategy, which decides when a frame is forced out.
 */
package app.playback;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

import androidx.media3.common.C;

import com.google.common.base.Preconditions;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

/**
 * Makes a best effort to adjust frame release timestamps for a smoother visual result.
 *
 * <p>Applies the following heuristics:
 *
 * <ul>
 *   <li>Aligns frame release timestamps with vsync.
 *   <li>Smooths out severe jitter in buffer presentation times.
 * </ul>
 */
public final class FrameReleaseController {

    /**
     * Asked through shouldIgnoreFrame; a true answer yields 4 on both the surface path and the
     * no-surface path.
     */
    public final FrameEvaluator renderer;

    /**
     * Holds the estimator, the vsync sampler and the last and pending adjustment state, which
     * getFrameReleaseAction reads and writes directly.
     */
    public final FrameTimingHelper frameTimingHelper;

    public final long allowedJoiningTimeMs;
    /**
     * Selects the force-release rule: 0 forces once started, 1 always forces, 2 forces once the
     * position reaches the output stream start, and 3 forces only a late frame well after start.
     * setChangeFrameRateStrategy and setSurface never raise it above 2.
     */
    public int changeStrategy;

    /**
     * Divisor applied to the early time and set by setFrameRate; at 2.0 a 40000 µs gap becomes
     * 20000 µs.
     */
    public float playbackSpeed;


    public boolean hasSurface;

    public boolean joining;

    /**
     * Set when a frame is kept without a surface. Together with otherwiseReady it makes
     * isWaitingForJoin return true, and setSurface clears it.
     */
    public boolean droppedFrame;

    /**
     * Elapsed-realtime deadline in milliseconds, or TIME_UNSET. setJoining arms it, and
     * isWaitingForJoin clears it when it expires or when readiness short-circuits the wait.
     */
    public long joiningDeadline;

    /**
     * Holds the playback position seen by the first getFrameReleaseAction call after enable; while
     * the position still equals it, no adjusted release time is computed.
     */
    public long initialFrameTimeNs;

    /**
     * Last presentation value fed to the estimator, compared against each call so that repeated
     * calls for one frame advance nothing.
     */
    public long lastFrameTimeNs;

    public Clock clock;

    public boolean started;
    /**
     * Elapsed realtime at enable, in microseconds; strategy 3 uses it to require more than 100 ms
     * since start.
     */
    public long playbackStartTimeUs;


    /**
     * Creates a new instance.
     *
     * @param applicationContext An application {@link Context}.
     * @param allowedJoiningTimeMs The maximum duration in milliseconds of the joining period, or a
     *     non-positive value for none.
     * @param appRenderer The parent app renderer
     */
    public FrameReleaseController(
            Context applicationContext,
            FrameEvaluator appRenderer,
            long allowedJoiningTimeMs) {
        this.renderer = appRenderer;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        frameTimingHelper = new FrameTimingHelper(applicationContext);
        // All timing markers start unset and the speed starts at 1.0, so the first call after
        // enable captures the initial position.
        changeStrategy = 0;
        initialFrameTimeNs = C.TIME_UNSET;
        lastFrameTimeNs = C.TIME_UNSET;
        joiningDeadline = C.TIME_UNSET;
        playbackSpeed = 1.0F;
        clock = Clock.DEFAULT;
    }

    /**
     * Returns the release action for a frame and stores its early time and adjusted release time
     * in {@code timestampPair}.
     */
    public final int getFrameReleaseAction(
            long framePresentationTimeNs,
            long playbackPositionUs,
            long elapsedRealtimeUs,
            long outputStreamStartPositionUs,
            boolean isDecodeOnlyFrame,
            boolean isLastFrame,
            TimestampPair timestampPair
    ) {
        // Both outputs are reset first, so early returns leave endUs unset. Return codes: 3 for a
        // decode-only frame that is not the last, 0 when release is forced, 4 when the renderer
        // ignores the frame, 2 or 3 when it is more than 30 ms late, 1 when it is due within 50
        // ms, and 5 otherwise.
        timestampPair.startUs = C.TIME_UNSET;
        timestampPair.endUs = C.TIME_UNSET;

        // The first call after enable records the current playback position. Frames get an
        // adjusted release time only once the position moves away from it, and strategy 3 also
        // requires that move.
        if (started && initialFrameTimeNs == C.TIME_UNSET) {
            this.initialFrameTimeNs = playbackPositionUs;
        }

        // Only a presentation time that differs from the last one advances the estimator, so
        // calling again for an unreleased frame leaves frameIndex and the calculators unchanged.
        if (lastFrameTimeNs != framePresentationTimeNs) {
            FrameTimingHelper helper = frameTimingHelper;
            long pendingIndex = helper.pendingFrameIndex;
            // The release time chosen for the previous new frame becomes the basis for prediction
            // now. A pendingFrameIndex of -1 means nothing is pending, and the last adjusted
            // values stay as they are.
            if (pendingIndex != -1L) {
                helper.lastAdjustedFrameIndex = pendingIndex;
                helper.lastAdjustedReleaseTimeNs = helper.pendingReleaseTimeNs;
                helper.lastPresentationTimeUs = helper.pendingPresentationTimeUs;
                helper.lastVsyncBiasNs = helper.vsyncBiasNs;
            }
            helper.frameIndex += 1L;
            FrameIntervalEstimator estimator = helper.estimator;
            // The presentation time is scaled by 1000 before it reaches the calculators.
            long frameTimeNs = framePresentationTimeNs * 1000L;
            estimator.calculator.addFrame(frameTimeNs);
            // While the main calculator is synced, the candidate is dropped. Otherwise, once a
            // previous frame exists, a candidate is seeded with that previous time (either fresh
            // or restarted after an outlier) and then receives this frame too.
            if (estimator.calculator.isSynced()) {
                estimator.candidateActive = false;
            } else if (estimator.lastFrameTimeNs != C.TIME_UNSET) {
                if (estimator.candidateActive) {
                    IntervalCalculator candidate = estimator.phaseCalculator;
                    // outlierFlags is a 15-slot ring indexed by frame count minus one, modulo 15;
                    // with 16 frames the last flag sits in slot 0. A candidate with no frames
                    // counts as having no outlier.
                    long frameCount = candidate.frameCount;
                    // Restarts the candidate when its last frame was an outlier.
                    if (frameCount == 0L ? false : candidate.outlierFlags[(int) ((frameCount - 1L) % 15L)]) {
                        estimator.phaseCalculator.reset();
                        estimator.phaseCalculator.addFrame(estimator.lastFrameTimeNs);
                    }
                } else {
                    estimator.phaseCalculator.reset();
                    estimator.phaseCalculator.addFrame(estimator.lastFrameTimeNs);
                }
                estimator.candidateActive = true;
                estimator.phaseCalculator.addFrame(frameTimeNs);
            }
            // A candidate that reaches sync replaces the main calculator, and the old main becomes
            // the spare that is reused as the next candidate.
            if (estimator.candidateActive && estimator.phaseCalculator.isSynced()) {
                IntervalCalculator current = estimator.calculator;
                estimator.calculator = estimator.phaseCalculator;
                estimator.phaseCalculator = current;
                estimator.candidateActive = false;
            }
            estimator.lastFrameTimeNs = frameTimeNs;
            // Counts consecutive frames added while the main calculator is unsynced, and drops
            // back to 0 on the first synced frame.
            estimator.unsyncedFrameCount =
                    estimator.calculator.isSynced() ? 0 : estimator.unsyncedFrameCount + 1;
            helper.updateMediaFrameRate();
            lastFrameTimeNs = framePresentationTimeNs;
        }

        // The early time is the presentation gap divided by the speed: a frame 40000 µs ahead of
        // the position at speed 2.0 is 20000 µs early. A negative result means the frame is late.
        long earlyUs =
                (long)
                        ((double) (framePresentationTimeNs - playbackPositionUs) / playbackSpeed);
        if (started) {
            // Account for the elapsed time since the start of this iteration of the rendering loop.
            earlyUs -= Util.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }

        timestampPair.startUs = earlyUs;

        // A decode-only frame that is not the last returns 3. At that point startUs already holds
        // its early time and endUs is still unset.
        if (isDecodeOnlyFrame && !isLastFrame) {
            return 3;
        }
        if (hasSurface) {
            boolean forceRelease;
            // Forcing is considered only when there is no joining deadline or while joining is
            // true. A pending deadline without the joining flag never forces.
            if (joiningDeadline == C.TIME_UNSET || joining) {
                switch (changeStrategy) {
                    case 0:
                        forceRelease = started;
                        break;
                    case 1:
                        forceRelease = true;
                        break;
                    case 2:
                        forceRelease = playbackPositionUs >= outputStreamStartPositionUs;
                        break;
                    case 3: {
                        long sinceStartUs =
                                Util.msToUs(SystemClock.elapsedRealtime()) - playbackStartTimeUs;
                        // Strategy 3 forces only a frame that is more than 30 ms late, more than
                        // 100 ms after enable, once started, and once the position has moved from
                        // its initial value.
                        forceRelease = started
                                && initialFrameTimeNs != C.TIME_UNSET
                                && initialFrameTimeNs != playbackPositionUs
                                && earlyUs < -30000L
                                && sinceStartUs > 100000L;
                        break;
                    }
                    default:
                        throw new IllegalStateException();
                }
            } else {
                forceRelease = false;
            }
            if (forceRelease) {
                return 0;
            }
            // Adjustment runs only after start and once the position differs from the initial one;
            // otherwise the method returns 5 with endUs unset.
            if (started && playbackPositionUs != initialFrameTimeNs) {
                long nanoTime = System.nanoTime();
                FrameTimingHelper helper = frameTimingHelper;
                // The unadjusted release time is now plus the early time in nanoseconds: 10000 µs
                // early at nanoTime N gives N + 10,000,000.
                long releaseTimeNs = timestampPair.startUs * 1000L + nanoTime;
                if (helper.lastAdjustedFrameIndex != -1L) {
                    // Predicts the release time from the last adjusted frame to smooth out jitter.
                    float elapsedNs;
                    float speed;
                    // When the interval estimate is synced, the elapsed time is the average
                    // matched frame duration times the number of frames since the last adjusted
                    // one. Otherwise it is the presentation gap scaled by 1000. No matched frames
                    // gives a duration of 0.
                    if (helper.estimator.calculator.isSynced()) {
                        FrameIntervalEstimator estimator = helper.estimator;
                        long frameDurationNs;
                        if (estimator.calculator.isSynced()) {
                            IntervalCalculator calculator = estimator.calculator;
                            long matched = calculator.matchedFrameCount;
                            frameDurationNs = matched == 0L ? 0L : calculator.matchedDurationSumNs / matched;
                        } else {
                            frameDurationNs = C.TIME_UNSET;
                        }
                        // For example, 2 frames at an average of 33,333,333 ns give 66,666,666 ns;
                        // at speed 2.0 the prediction lands 33,333,333 ns after the last adjusted
                        // release.
                        elapsedNs = (helper.frameIndex - helper.lastAdjustedFrameIndex) * frameDurationNs;
                        speed = helper.playbackSpeed;
                    } else {
                        elapsedNs = (framePresentationTimeNs - helper.lastPresentationTimeUs) * 1000L;
                        speed = helper.playbackSpeed;
                    }
                    long adjustmentNs = (long) (elapsedNs / speed);
                    long candidateNs = helper.lastAdjustedReleaseTimeNs + adjustmentNs;
                    // The prediction replaces the measured time only within 20 ms of it. A larger
                    // gap resets the adjustment, and the measured time is used instead.
                    if (Math.abs(releaseTimeNs - candidateNs) <= 20000000L) {
                        releaseTimeNs = candidateNs;
                    } else {
                        helper.resetAdjustment();
                    }
                }
                // Stored as pending rather than last, so it becomes the prediction basis only when
                // the next new presentation time arrives.
                helper.pendingFrameIndex = helper.frameIndex;
                helper.pendingReleaseTimeNs = releaseTimeNs;
                helper.pendingPresentationTimeUs = framePresentationTimeNs;
                VsyncSampler sampler = helper.vsyncSampler;
                if (sampler != null) {
                    long vsyncTimeNs = sampler.vsyncTimeNs;
                    long vsyncDurationNs = helper.vsyncSampler.vsyncDurationNs;
                    if (vsyncTimeNs != C.TIME_UNSET && vsyncDurationNs != C.TIME_UNSET) {
                        // Snaps the release time to a vsync, with a bias that keeps the choice stable.
                        long nextVsyncNs =
                                (releaseTimeNs - vsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + vsyncTimeNs;
                        long previousVsyncNs;
                        if (releaseTimeNs <= nextVsyncNs) {
                            previousVsyncNs = nextVsyncNs - vsyncDurationNs;
                        } else {
                            previousVsyncNs = nextVsyncNs;
                            nextVsyncNs += vsyncDurationNs;
                        }
                        long toNextNs = nextVsyncNs - releaseTimeNs;
                        long fromPreviousNs = releaseTimeNs - previousVsyncNs;
                        long imbalanceNs = Math.abs(toNextNs - fromPreviousNs);
                        // Near the midpoint (imbalance under a quarter period), a nonzero last
                        // bias is reused, or else a quarter-period bias is set toward the nearer
                        // vsync. Between a quarter and a half the bias is 0, and at half or more
                        // the last bias carries over. In the 22 ms case the 4 ms imbalance is not
                        // under 4 ms, so the bias is 0.
                        if (imbalanceNs < vsyncDurationNs / 2L) {
                            long quarterNs = vsyncDurationNs / 4L;
                            if (imbalanceNs < quarterNs) {
                                long lastBiasNs = helper.lastVsyncBiasNs;
                                if (lastBiasNs != 0L) {
                                    helper.vsyncBiasNs = lastBiasNs;
                                } else {
                                    helper.vsyncBiasNs = toNextNs < fromPreviousNs ? -quarterNs : quarterNs;
                                }
                            } else {
                                helper.vsyncBiasNs = 0L;
                            }
                        } else {
                            helper.vsyncBiasNs = helper.lastVsyncBiasNs;
                        }
                        // The previous vsync wins when the time to the next plus the bias is at
                        // least the time from the previous. The result is then moved 80% of a
                        // period earlier: in the 22 ms case 10 ≥ 6 picks 16 ms, giving 16 − 12.8 =
                        // 3.2 ms.
                        releaseTimeNs = (toNextNs + helper.vsyncBiasNs >= fromPreviousNs
                                ? previousVsyncNs : nextVsyncNs) - vsyncDurationNs * 80L / 100L;
                    }
                }
                // endUs receives the adjusted release time in nanoseconds. startUs is then
                // recomputed in microseconds against the same nanoTime sample, so the thresholds
                // below use the adjusted early time.
                timestampPair.endUs = releaseTimeNs;
                long adjustedEarlyUs = timestampPair.startUs = (releaseTimeNs - nanoTime) / 1000L;
                // A deadline that is set while joining is false counts as pending; it turns a late
                // 2 into 3 and is passed to the renderer.
                boolean joiningPending = joiningDeadline != C.TIME_UNSET && !joining;
                if (renderer.shouldIgnoreFrame(adjustedEarlyUs, playbackPositionUs, isLastFrame, joiningPending)) {
                    return 4;
                }
                long finalEarlyUs = timestampPair.startUs;
                // A frame more than 30 ms late, unless it is the last, gives 3 while joining is
                // pending and 2 otherwise. One at most 50 ms early gives 1, and anything earlier
                // falls through to 5.
                if (finalEarlyUs < -30000L && !isLastFrame) {
                    if (joiningPending) {
                        return 3;
                    }
                    return 2;
                }
                if (finalEarlyUs <= 50000L) {
                    return 1;
                }
            }
            return 5;
        }

        // Without a surface the renderer is asked with joining pending set to true. A kept frame
        // gets 3 when playback has started and the frame is less than 30 ms early, late frames
        // included. Otherwise droppedFrame is set, which isWaitingForJoin later reads.
        if (!renderer.shouldIgnoreFrame(earlyUs, playbackPositionUs, isLastFrame, true)) {
            if (started && timestampPair.startUs < 30000L) {
                return 3;
            }
            droppedFrame = true;
            return 5;
        }

        return 4;
    }

    /**
     * Returns true at once, clearing the deadline, when otherwiseReady and either the strategy is
     * 3 or a frame was kept without a surface. Otherwise it returns true only until
     * joiningDeadline passes; it then clears the deadline, so later calls return false without
     * reading the clock.
     */
    public final boolean isWaitingForJoin(boolean otherwiseReady) {
        if (otherwiseReady && (changeStrategy == 3 || !hasSurface && droppedFrame)) {
            joiningDeadline = C.TIME_UNSET;
            return true;
        }
        if (joiningDeadline == C.TIME_UNSET) {
            return false;
        }
        if (SystemClock.elapsedRealtime() < joiningDeadline) {
            return true;
        }
        joiningDeadline = C.TIME_UNSET;
        return false;
    }

    /**
     * Starts the joining period, if one is allowed.
     *
     * @param joining Whether the controller is joining.
     */
    public final void setJoining(boolean joining) {
        this.joining = joining;
        long allowedJoiningTimeMs = this.allowedJoiningTimeMs;
        long deadline;
        // Both true and false arm a fresh deadline when the allowance is positive. For example,
        // 5000 ms at elapsed realtime 100000 gives 105000; a non-positive allowance leaves no
        // deadline.
        if (allowedJoiningTimeMs > 0L) {
            deadline = SystemClock.elapsedRealtime() + allowedJoiningTimeMs;
        } else {
            deadline = C.TIME_UNSET;
        }
        joiningDeadline = deadline;
    }

    /**
     * Starts the controller and its vsync sampling.
     */
    public final void enable() {
        started = true;
        // Recorded in microseconds so that strategy 3 can subtract it from msToUs of a later
        // elapsedRealtime.
        playbackStartTimeUs = Util.msToUs(SystemClock.elapsedRealtime());
        FrameTimingHelper helper = frameTimingHelper;
        helper.started = true;
        helper.resetAdjustment();
        DisplayManager displayManager = (DisplayManager) helper.context.getSystemService("display");
        VsyncSampler sampler = null;
        createSampler: {
            if (displayManager != null) {
                Choreographer choreographer;
                // Choreographer.getInstance throws on a thread without a Looper. The labeled break
                // then leaves the sampler null, and getFrameReleaseAction skips vsync snapping.
                try {
                    choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    Log.w("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                    break createSampler;
                }
                // postVsyncCallback exists from API 33, so older platforms get the frame-callback
                // sampler.
                sampler = Build.VERSION.SDK_INT >= 33
                        ? new VsyncCallbackSampler(choreographer, displayManager)
                        : new FrameCallbackSampler(choreographer, displayManager);
            }
        }
        helper.vsyncSampler = sampler;
        if (sampler != null) {
            sampler.start();
        }
        helper.updatePlaybackFrameRate(false);
    }

    public final void setChangeFrameRateStrategy(int strategy) {
        // Maps the argument inversely: 0 stores 1 (always force) and 1 stores 0 (force once
        // started). 2 lowers the current value to at most 2, and any other argument throws. Every
        // accepted call resets the helper's adjustment.
        switch (strategy) {
            case 0:
                changeStrategy = 1;
                break;
            case 1:
                changeStrategy = 0;
                break;
            case 2:
                changeStrategy = Math.min(changeStrategy, 2);
                break;
            default:
                throw new IllegalStateException();
        }
        frameTimingHelper.resetAdjustment();
    }

    /**
     * Sets the media frame rate and resets the frame interval estimation.
     *
     * @param speed The frame rate.
     */
    public final void setPlaybackSpeed(float speed) {
        // Stores the value as the helper's format frame rate and clears both calculators, the
        // candidate flag, the last frame time and the unsynced count. Synchronisation therefore
        // restarts from the next new frame, and updateMediaFrameRate sees the cleared state.
        FrameTimingHelper helper = frameTimingHelper;
        helper.formatFrameRate = speed;
        FrameIntervalEstimator frameTimingEvaluator = helper.estimator;
        frameTimingEvaluator.calculator.reset();
        frameTimingEvaluator.phaseCalculator.reset();
        frameTimingEvaluator.candidateActive = false;
        frameTimingEvaluator.lastFrameTimeNs = C.TIME_UNSET;
        frameTimingEvaluator.unsyncedFrameCount = 0;
        helper.updateMediaFrameRate();
    }

    public final void setSurface(Surface surface) {
        hasSurface = surface != null;
        droppedFrame = false;
        FrameTimingHelper helper = frameTimingHelper;
        // Only a different surface triggers work. The frame rate is cleared while the old surface
        // is still set, and then the new surface receives it with true.
        if (helper.surface != surface) {
            helper.clearFrameRate();
            helper.surface = surface;
            helper.updatePlaybackFrameRate(true);
        }
        // Caps the strategy at 1, so 2 or 3 becomes 1 (always force) while 0 stays 0.
        changeStrategy = Math.min(changeStrategy, 1);
    }

    public final void setFrameRate(float frameRate) {
        // The value must be positive because it divides the early time. An equal value returns
        // before the helper is touched.
        Preconditions.checkArgument(frameRate > 0.0F);
        if (frameRate == playbackSpeed) {
            // No change.
            return;
        }
        playbackSpeed = frameRate;
        FrameTimingHelper helper = frameTimingHelper;
        helper.playbackSpeed = frameRate;
        helper.updatePlaybackFrameRate(false);
    }
}
