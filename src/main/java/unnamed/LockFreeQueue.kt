package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Segments of capacity 8 are chained; _cur advances to the next when one fills or empties.
 */
open class LockFreeQueue<E: Any>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer) // serves as atomic segment list pointer

    companion object {
        @JvmField
        val curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    val size: Int get() = (_cur as QueueSegment<E>).size

    fun removeFirst(): E {
        while (true) {
            val cur = _cur as QueueSegment<E>
            val result = cur.removeFirstOrEmpty()
            when {
                // A segment that has handed its elements on is skipped by moving _cur on and
                // retrying; one that holds none means the queue is empty.
                result === QueueSegment.EMPTY -> {
                    if (cur.size == 0) throw NoSuchElementException("Queue is empty.")
                    val next = cur.next()
                    // Spins until this thread or another has moved _cur off cur.
                    while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) === cur) {}
                }
                else -> return result as E
            }
        }
    }

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as QueueSegment<E>
            // Result codes: 0 added, 1 segment full so advance, 2 queue closed.
            when (cur.tryAddLast(element)) {
                0 -> return true // added
                2 -> return false // closed
                1 -> { // move on to the next segment and retry
                    val next = cur.next()
                    while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) === cur) {}
                }
            }
        }
    }

    fun close() {
        while (true) { // try to publish close
            val cur = _cur as QueueSegment<E>
            // Close must land on the current segment; otherwise advance and retry.
            if (cur.tryClose()) return
            val next = cur.next()
            while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) === cur) {}
        }
    }
}
