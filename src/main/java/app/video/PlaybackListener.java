/*
 * Callbacks for playback start, pause, resume, completion and progress in milliseconds.
 */
package app.video;

public interface PlaybackListener {
    void onPause();

    void onComplete();

    void onProgress(long currentMillis, long totalMillis);

    void onResume();

    void onStart();
}
