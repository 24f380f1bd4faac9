package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * The upper bits of [cleanedAndPointers] count the pointers to this segment,
 * the lower 16 bits count its cleaned slots.
 */
internal abstract class SegmentBase<S : SegmentBase<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : ListNode<S>(prev) {

    companion object {
        @JvmField
        val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SegmentBase::class.java, "cleanedAndPointers")
    }


    /**
     * Reclaimable only when no pointers remain and every slot is cleaned, since the packed value
     * then equals segmentSize; the tail is never reclaimed.
     */
    override val isReclaimable
        get() = cleanedAndPointers == segmentSize() && !isTail

    @Volatile
    private var cleanedAndPointers = pointers.shl(Short.SIZE_BITS)

    abstract fun segmentSize(): Int

    /**
     * Acquires the segment, i.e. increments the number of pointers to it.
     * It returns `false` without changing anything if the segment can already be reclaimed.
     */
    fun tryAcquire(): Boolean {
        while (true) {
            val cleanedAndPointers = cleanedAndPointers
            if (cleanedAndPointers == segmentSize() && !isTail) return false
            // Adding 1 shl 16 bumps the pointer count without touching the cleaned count in the
            // low bits.
            val newCleanedAndPointers = cleanedAndPointers + 1.shl(Short.SIZE_BITS)
            // On a lost race the value is re-read and the reclaim check repeated, so a reclaimed
            // segment is never acquired.
            if (cleanedAndPointersUpdater.compareAndSet(this, cleanedAndPointers, newCleanedAndPointers)) {
                return true
            }
        }
    }

    /**
     * Releases the segment, i.e. decrements the number of pointers to it.
     * It returns `true` if the segment can be reclaimed after the release.
     */
    fun release(): Boolean {
        // Returns true only for the release that drops the last pointer of a fully cleaned,
        // non-tail segment.
        val cleanedAndPointers = cleanedAndPointersUpdater.addAndGet(this, -1.shl(Short.SIZE_BITS))
        return cleanedAndPointers == segmentSize() && !isTail
    }
}
