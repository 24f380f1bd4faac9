/*
 * Another name for Kotlin's CoroutineContext; both names refer to the same type.
 */
package unnamed

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
