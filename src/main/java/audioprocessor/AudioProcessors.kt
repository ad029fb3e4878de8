/*
 * Wraps media3's Sonic processor: every AudioProcessor call is forwarded to it, while the speed
 * and pitch setters store the value and pass it on. The format and buffer fields are plain state
 * held here; the wrapped processor never sees them.
 */
package audioprocessor

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import java.nio.ByteBuffer

/** Media3's Sonic processor with its state fields open to the default audio-processor chain. */
class SonicAudioProcessor(private val sonic: androidx.media3.common.audio.SonicAudioProcessor = androidx.media3.common.audio.SonicAudioProcessor()) :
    AudioProcessor by sonic {
    /**
     * Setting 1.5f stores 1.5f and calls sonic.setSpeed(1.5f); the getter returns the stored
     * value, not one read back from sonic.
     */
    var speed = 1f
        set(value) { field = value; sonic.setSpeed(value) }
    var pitch = 1f
        set(value) { field = value; sonic.setPitch(value) }
    var pendingInputAudioFormat: AudioFormat = AudioFormat.NOT_SET
    var pendingOutputAudioFormat: AudioFormat = AudioFormat.NOT_SET
    var inputAudioFormat: AudioFormat = AudioFormat.NOT_SET
    var outputAudioFormat: AudioFormat = AudioFormat.NOT_SET
    var buffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var outputBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var pendingOutputSampleRate = -1
}
