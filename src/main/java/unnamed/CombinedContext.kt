/*
 * Keeps a context as a left-leaning chain in which each node pairs an older context with one newer
 * element. Lookup walks from the newest element leftward, fold visits elements oldest first, and
 * minusKey rebuilds only the nodes to the right of a removed element.
 */
package unnamed

import java.io.Serializable
import unnamed.CoroutineContext.Element
import unnamed.CoroutineContext.Key

@PublishedApi
internal class CombinedContext(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        @Suppress("NAME_SHADOWING")
        var cur = this
        while (true) {
            // A hit in the current node's element returns at once, so a nearer node hides the same
            // key further left.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Identity with left means the key was absent, so this node is reused; an empty
            // remainder collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun equals(other: Any?): Boolean = other === this || other is CombinedContext &&
        other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    @Suppress("UNCHECKED_CAST")
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    /**
     * An element counts as contained only when its key looks up to an equal element here.
     */
    private fun contains(element: Element): Boolean = get(element.key) == element

    fun size(): Int {
        var cur = left
        var size = 2
        while (true) {
            cur = (cur as? CombinedContext)?.left ?: return size
            size++
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
