/*
 * A Segment subclass with SEGMENT_SIZE slots in an atomic array, and that same size serves as
 * maxSlots.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
    override val maxSlots: Int get() = SEGMENT_SIZE
    override fun toString() = "SemaphoreSegment[id=${id}, hashCode=${hashCode()}]"
}
