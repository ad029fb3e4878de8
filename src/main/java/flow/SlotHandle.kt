/*
 * Disposes a pending slot. Under the buffer's lock, it writes NO_VALUE into the slot at index and
 * then calls h(), but only when index is not below m() and the slot still holds this handle.
 */
package flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.g_2

class SlotHandle(
    val buffer: g_2,
    val index: Long,
    val value: Any?,
    val continuation: CancellableContinuation<Unit>
) : DisposableHandle {
    override fun dispose() {
        val sharedFlow = buffer
        synchronized(sharedFlow) {
            if (index < sharedFlow.m()) return
            val slots = sharedFlow.h0!!
            // clear the slot only while it still holds this handle
            if (slots[(index.toInt()) and (slots.size - 1)] !== this) return
            setBufferAt(slots, index, NO_VALUE)
            sharedFlow.h()
        }
    }
}
