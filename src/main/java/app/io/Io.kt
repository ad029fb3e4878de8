package app.io

/** An input that can be read ahead without consuming it. */
interface Input {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

/** Marks something data is written into. */
interface Sink
