package unnamed

class AccessibilityActionData {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every instance equals every other, since there are no fields to compare.
        return other is AccessibilityActionData
    }

    // Label and action are never set here, so hashing them fails.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "CustomAccessibilityAction(label=null, action=null)"
}
