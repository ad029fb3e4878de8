/*
 * Callbacks for video start, a pause with a code, and progress given as time or seconds.
 */
package app.video;

public interface PlayerStateListener {
    void onProgressUpdate(long currentTime, int secondsProgress);

    void onVideoStart();

    void onVideoPause(long currentTime, int pauseCode);

    void onVideoProgress(long currentTime, long totalTime);
}
