/*
 * Field-less type whose equals treats every ValueTriple instance as equal to any other.
 */
package unnamed

class ValueTriple {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValueTriple) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
