/*
 * @JvmStatic lets Java call StringUtils.isBlank without going through INSTANCE.
 */
package unnamed

object StringUtils {
    /**
     * Null, empty and whitespace-only text count as blank.
     */
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()
}
