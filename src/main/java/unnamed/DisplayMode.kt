/*
 * Wraps an integer display mode that is compared and hashed by that integer. toString prints it
 * through describe, which names 0 to 3 and calls any other value "Invalid".
 */
package unnamed

class DisplayMode(val value: Int) {
    override fun equals(other: Any?): Boolean {
        return other is DisplayMode && this.value == other.value
    }

    override fun toString(): String {
        return describe(value)
    }

    override fun hashCode(): Int {
        return value
    }

    companion object {
        @JvmStatic
        fun describe(v: Int): String {
            // The codes are checked in order: describe(2) returns "Weight", and describe(7) falls
            // through to "Invalid".
            return if (sameValue(v, 0)) {
                "None"
            } else if (sameValue(v, 1)) {
                "All"
            } else if (sameValue(v, 2)) {
                "Weight"
            } else if (sameValue(v, 3)) {
                "Style"
            } else {
                "Invalid"
            }
        }

        @JvmStatic
        fun sameValue(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
