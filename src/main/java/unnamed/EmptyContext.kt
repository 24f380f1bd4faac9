/*
 * A coroutine context with no elements: folding returns the initial value, every key lookup
 * misses, and removing any key returns the same object.
 */
package unnamed

/**
 * The context with no elements: adding it to another context leaves that context unchanged.
 */
object EmptyContext : CoroutineContext {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun toString(): String = "EmptyContext"
}
