/*
 * Adapts four kinds of byte destination to the OutputStream interface, choosing one per instance
 * from the code in X and casting Y to match on every call. The FileOutputStream and PrimitiveSink
 * constructors set the code themselves. The DataSink constructor takes it from the caller, who
 * must pass 2 only with an okio Buffer and 3 only with a BufferedSink, or later calls throw
 * ClassCastException. Codes without their own branch fall back to OutputStream defaults: for
 * example, the single-array write of kinds 2 and 3 goes through the ranged write.
 */
package com.google.common.hash

import okio.BufferedSink as BufferedDataSink
import okio.Buffer as DataBuffer
import okio.Sink as DataSink
import com.google.common.base.Preconditions
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class o_2 : OutputStream
{
    constructor(stream: FileOutputStream) : super() {
        this.X = 1
        this.Y = stream
    }

    constructor(target: DataSink, kind: Int) : super() {
        this.X = kind
        this.Y = target
    }

    constructor(sink: PrimitiveSink) : super() {
        this.X = 0
        this.Y = Preconditions.checkNotNull(sink)
    }

    private fun h() {}

    private fun k() {}

    private fun m() {}

    @Throws(IOException::class)
    override fun close() {
        // Only kind 3 closes its target, and for kind 0 the inherited close does nothing.
        when (this.X) {
            1, 2 -> {}

            3 -> (this.Y as BufferedDataSink).close()

            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (this.X) {
            1 -> (this.Y as FileOutputStream).flush()

            2 -> {}

            3 -> {
                val stream = this.Y as BufferedDataSink
                // Flushing a closed sink is skipped without error, whereas the writes below throw
                // on a closed sink.
                if (stream.isOpen) {
                    stream.flush()
                }
            }

            else -> super.flush()
        }
    }

    override fun toString(): String {
        return when (this.X) {
            0 -> "Funnels.asOutputStream(" + (this.Y as PrimitiveSink) + ")"

            2 -> (this.Y as DataBuffer).toString() + ".outputStream()"

            3 -> (this.Y as BufferedDataSink).toString() + ".outputStream()"

            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    override fun write(bytes: ByteArray) {
        when (this.X) {
            0 -> (this.Y as PrimitiveSink).putBytes(bytes)

            1 -> (this.Y as FileOutputStream).write(bytes)

            else -> super.write(bytes)
        }
    }

    @Throws(IOException::class)
    final override fun write(b: Int) {
        when (this.X) {
            // toByte keeps the low eight bits, so 0x1FF is written as -1.
            0 -> (this.Y as PrimitiveSink).putByte(b.toByte())

            1 -> (this.Y as FileOutputStream).write(b)

            2 -> (this.Y as DataBuffer).writeByte(b)

            else -> {
                val stream = this.Y as BufferedDataSink
                if (!stream.isOpen) {
                    throw IOException("closed")
                }

                // Bytes go into the sink's own buffer first, and emitCompleteSegments then passes
                // only full segments downstream, so a partial tail waits for flush or close.
                stream.buffer.writeByte(b.toByte().toInt())
                stream.emitCompleteSegments()
            }
        }
    }

    @Throws(IOException::class)
    final override fun write(bytes: ByteArray, off: Int, len: Int) {
        when (this.X) {
            0 -> (this.Y as PrimitiveSink).putBytes(bytes, off, len)

            1 -> (this.Y as FileOutputStream).write(bytes, off, len)

            2 -> (this.Y as DataBuffer).write(bytes, off, len)

            else -> {
                val stream = this.Y as BufferedDataSink
                if (!stream.isOpen) {
                    throw IOException("closed")
                }

                stream.buffer.write(bytes, off, len)
                stream.emitCompleteSegments()
            }
        }
    }

    // 0: Guava sink, 1: file stream, 2: data buffer, 3: buffered data sink
    val X: Int
    val Y: Any
}
