package app.playback;

import android.media.MediaFormat;

import androidx.media3.common.Format;

/**
 * Listener for frames that are about to be output.
 */
public interface OutputFrameListener {

    /**
     * Receives the frame's presentation and release times along with its format and metadata.
     */
    void onFrameAvailable(
            long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat frameMetadata);
}
