/*
 * Sealed role descriptors, button and alert, each with a fixed string value that toString returns,
 * or empty when null.
 */
package unnamed

sealed class AccessibilityRole : RoleDescriptor {

    override fun toString(): String {
        return value.orEmpty()
    }

    object ButtonRole : AccessibilityRole() {
        override val value: String
            get() = "button"
    }

    object AlertRole : AccessibilityRole() {
        override val value: String
            get() = "alert"
    }
}
