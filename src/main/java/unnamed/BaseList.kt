/*
 * Another name for Kotlin's AbstractList, a read-only list base class.
 */
package unnamed

typealias BaseList<E> = kotlin.collections.AbstractList<E>
