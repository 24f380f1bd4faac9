/*
 * Three modes; only WithData carries a string, compared by value.
 */
package unnamed

/**
 * Mode of a screen part such as the digital permit entry; null means none.
 */
sealed class ScreenMode {
    object Primary : ScreenMode()

    object Secondary : ScreenMode()

    data class WithData(val data: String) : ScreenMode()
}
