/*
 * Each check compares the whole code, ignoring case, so gb matches GB but GBR does not.
 */
package unnamed

/** Country checks on ISO country codes. */
object CountryCodes {
    fun isRU(code: String): Boolean = code.equals("RU", ignoreCase = true)

    fun isGB(code: String): Boolean = code.equals("GB", ignoreCase = true)
}
