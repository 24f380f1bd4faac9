/*
 * Kotlin's array-backed, resizable ArrayDeque under the name ArrayQueue.
 */
package unnamed

typealias ArrayQueue<T> = kotlin.collections.ArrayDeque<T>
