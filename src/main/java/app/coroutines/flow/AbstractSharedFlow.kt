/*
 * Keeps a growable pool of slots that subclasses create through createSlot and createSlotArray,
 * and reuses slots once they are freed. Both allocate and free lock on this object, so the slot
 * array, allocated and nextIndex always change together. free resumes the continuations that the
 * slot hands back only after it has left the lock.
 */
package app.coroutines.flow

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    private var slots: Array<S?>? = null

    private var allocated = 0

    private var nextIndex = 0

    fun allocate() : S {
        synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray()
                slots = curSlots
            } else if(allocated >= curSlots.size) {
                // When every slot is taken the array doubles, for example from 4 to 8; copyOf pads
                // the new entries with nulls, which the loop below fills when it reaches them.
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            var index = nextIndex
            var slot : S
            // Searches round-robin from nextIndex, wrapping back to 0 and creating missing slots,
            // until tryAllocate accepts one; nextIndex then points just past that slot.
            do {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it}
                index++
                if(index >= curSlots.size) index = 0
            } while (!slot.tryAllocate(this))
            nextIndex = index
            allocated++
            return slot
        }
    }

    fun free(slot: S)
    {
        val toResume: Array<Continuation2<Unit>?>
        synchronized(this) {
            allocated--
            if(allocated == 0) nextIndex = 0
            @Suppress("UNCHECKED_CAST")
            toResume = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        for (cont in toResume) cont?.resume(Unit)
    }

    protected abstract fun createSlot() : S

    protected abstract fun createSlotArray() : Array<S?>

}
