package flow

import app.media.Symbol

/** Marks an emptied slot of a shared-flow buffer (kotlinx-coroutines' internal NO_VALUE). */
@JvmField val NO_VALUE = Symbol("NO_VALUE", 1)

/** Stores [item] at [index] of a power-of-two ring buffer (kotlinx-coroutines' private setBufferAt). */
fun setBufferAt(buffer: Array<Any?>, index: Long, item: Any?) {
    buffer[index.toInt() and (buffer.size - 1)] = item
}
