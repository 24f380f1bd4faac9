/*
 * A mutable box holding one nullable value of type T, starting as null.
 */
package unnamed

class MutableRef<T> {
    @JvmField
    var value: T? = null
}
