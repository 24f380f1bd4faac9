/*
 * Holds one shared Value in a singleton. get and current both return that same object, so a number
 * set through either one is seen by every reader.
 */
package unnamed

/**
 * A supplier of one flag, read as `Preferences.instance.get().value()`: get() (or current())
 * hands the flag as it stands, value() the number it holds, its default until one is set.
 */
class Preferences(default: Long) {
    private val flag = Value(default)

    fun get(): Value = flag

    fun current(): Value = flag

    /**
     * number is volatile, so a write on one thread is seen by reads on other threads without
     * locking.
     */
    class Value(@Volatile var number: Long) {
        fun value(): Long = number

        fun getValue(): Long = number

        fun snapshot(): Long = number
    }

    companion object {
        @JvmField
        val instance = Preferences(SupplierRegistry.DEFAULT)

        /**
         * flags refers to the same object as instance.
         */
        @JvmField
        val flags = instance
    }
}
