/*
 * Each style hands its fixed code to whatever applies the bars' appearance.
 */
package unnamed

/**
 * System bar look for a screen: [Contrast] (appearance 2) asks for dark bar icons over a light sheet.
 */
enum class BarStyle(private val code: Int) {
    Default(1),
    Contrast(2);

    fun appearance(): Int = code
}
