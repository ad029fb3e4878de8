package androidx.core.view

import java.nio.ByteBuffer

/** A flatbuffer table of emoji metadata: [e0] is its buffer and [X] the table position. */
class p0_2 {
    @JvmField
    var e0: ByteBuffer = ByteBuffer.allocate(0)
    @JvmField
    var X = 0

    /** The offset of field [vtableOffset], or 0 when the table does not hold it. */
    fun a(vtableOffset: Int): Int {
        if (e0.capacity() == 0) return 0
        val vtable = X - e0.getInt(X)
        return if (vtableOffset < e0.getShort(vtable)) e0.getShort(vtable + vtableOffset).toInt() else 0
    }
}
