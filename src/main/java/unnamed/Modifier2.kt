/*
 * Defines a chain of modifier elements that can be folded in either direction or tested with all.
 * The companion object acts as the empty modifier: its folds return the initial value unchanged,
 * all is true, and then returns the other modifier.
 */
package unnamed

interface Modifier2 {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R
    fun <R> foldOut(initial: R, operation: (Element, R) -> R): R
    fun all(predicate: (Element) -> Boolean): Boolean
    /**
     * Chaining with the empty companion returns this unchanged, so no Combined node is built
     * around an empty modifier.
     */
    fun then(other: Modifier2): Modifier2 =
            if (other !== Modifier2) {
                Combined(this, other)
            } else this

    interface Element : Modifier2 {

        /**
         * A single element folds by applying the operation once to itself.
         */
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R {
            return operation(initial , this)
        }

        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R {
            return operation(this, initial)
        }

        override fun all(predicate: (Element) -> Boolean): Boolean {
            return predicate(this)
        }

    }

    companion object : Modifier2 {
        val initialValue = beginInitialValue()
        fun beginInitialValue(): Int {
            return 0;
        }
        override fun all(predicate: (Element) -> Boolean): Boolean {
            return true;
        }
        override fun then(other: Modifier2): Modifier2 {
            return other
        }
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R {
            return initial
        }

        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R {
            return initial
        }

        override fun toString() = "Modifier"
    }
}
