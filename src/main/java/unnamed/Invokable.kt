/*
 * Local name for kotlin.Function, the supertype of every Kotlin function type.
 */
package unnamed

typealias Invokable<R> = kotlin.Function<R>
