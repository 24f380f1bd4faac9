/*
 * A mutable start-to-end range with a flag saying whether the earlier sync is done. Chunks that
 * overlap, including ones that share only an endpoint, can be merged in place into one range.
 */
package unnamed

class SyncChunk(
    var start: Long,
    var end: Long,
    var prevSyncDone: Boolean
) {
    /**
     * Returns true and changes this chunk only when the ranges intersect. The flag is taken from
     * whichever chunk starts first, or ORed when both start at the same point. For example, [5-10]
     * with false merged with [3-7] with true becomes [3-10] with true.
     */
    fun merge(ii: SyncChunk): Boolean {
        DebugLog.debug(LogTag.MESSAGE_SYNC, "merge $this with target $ii, intersects : ${intersects(ii)}")

        if (!intersects(ii)) {
            return false
        }

        val prevSync = if (ii.start < start) {
            ii.prevSyncDone
        } else if (ii.start > start) {
            prevSyncDone
        } else {
            prevSyncDone || ii.prevSyncDone
        }

        prevSyncDone = prevSync
        start = minOf(start, ii.start)
        end = maxOf(end, ii.end)

        return true
    }

    fun rangeString(): String {
        return buildString {
            append('[')
            append(start)
            append('-')
            append(end)
            append(']')
        }
    }

    /**
     * Endpoints count as overlap: [1-5] and [5-9] intersect, but [1-5] and [6-9] do not.
     */
    fun intersects(ii: SyncChunk): Boolean {
        return if (start <= ii.start) {
            end >= ii.start
        } else {
            start <= ii.end
        }
    }

    override fun toString(): String {
        return "MessageChunk(range=${rangeString()}, prevSyncDone=$prevSyncDone)"
    }
}
