package encoders

import com.google.firebase.encoders.DataEncoder
import java.io.Writer

/** Writes an object as JSON with a Firebase JSON data encoder. */
class JsonObjectWriter(@JvmField val jsonWriter: Writer, private val encoder: DataEncoder) {
    fun add(obj: Any?, inline: Boolean): JsonObjectWriter {
        encoder.encode(obj ?: return this, jsonWriter)
        return this
    }

    fun close() {
        jsonWriter.flush()
    }
}
