/*
 * Bridges a mapping interface to the Rx Function. Overriding neither method makes every call
 * recurse until a StackOverflowError.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * A stream mapping function. Implementers override either [map] or [apply]; each calls the other.
 */
interface ValueMapper<T : Any, R : Any> : Function<T, R> {

    fun map(value: T): R = apply(value)

    override fun apply(t: T): R = map(t)
}
