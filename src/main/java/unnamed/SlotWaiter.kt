/*
 * A flow collector slot that records the current replay index when it registers and lowers the
 * list's minimum collector index to that value. Freeing the slot resets it and returns the
 * continuations from freeSlot.
 */
package unnamed

import kotlin.coroutines.Continuation

class SlotWaiter : FlowSlot() {
    @JvmField
    var continuation: Continuation<Unit>? = null

    /**
     * Index taken when the slot was registered, or -1 while the slot is free
     */
    private var pendingIndex = -1L

    override fun onRegister(node: Any): Boolean {
        val slotList = node as SlotList
        // A slot that already holds an index refuses registration.
        if (pendingIndex >= 0) return false
        val before = slotList.replayIndex
        if (before < slotList.minCollectorIndex) {
            slotList.minCollectorIndex = before
        }
        pendingIndex = before
        return true
    }

    override fun takeContinuations(node: Any): Array<Continuation<*>?> {
        val slotList = node as SlotList
        val index = pendingIndex
        pendingIndex = -1
        continuation = null
        return slotList.freeSlot(index)
    }
}
