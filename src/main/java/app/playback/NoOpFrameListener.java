/*
 * Implements OutputFrameListener with an empty callback, so every available-frame notification is
 * ignored.
 */
package app.playback;

import android.media.MediaFormat;

import androidx.media3.common.Format;

public final class NoOpFrameListener implements OutputFrameListener {

    @Override
    public final void onFrameAvailable(
            long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat frameMetadata) {
    }
}
