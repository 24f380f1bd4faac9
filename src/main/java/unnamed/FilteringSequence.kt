/*
 * Lazily yields the source items whose predicate result equals expected, so one class covers
 * keeping and dropping matches. Each iterator looks ahead one match at a time and caches it until
 * next hands it out.
 */
package unnamed

internal class FilteringSequence<T>(
        val source: Sequence<T>,
        val expected: Boolean,
        val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private var nextItem: T? = null
            private val iterator = source.iterator()
            private var state = -1 // -1 for unknown, 0 for done, 1 for continue

            private fun findNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == expected) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                state = 0
            }

            override fun hasNext(): Boolean {
                // Repeated hasNext calls are harmless, because the lookahead runs only while the
                // state is unknown.
                if (state == -1)
                    findNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1)
                    findNext()
                if (state == 0)
                    throw NoSuchElementException()
                // The cast is needed because T may be nullable, so a cached null can be a real
                // item.
                val result = nextItem as T
                nextItem = null
                state = -1
                return result
            }
        }
    }
}
