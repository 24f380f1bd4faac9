/*
 * Mutable holder for a value of type T; value starts null.
 */
package unnamed

class ValueHolder<T>(initialValue: T) {
    var value: T? = null
}
