/*
 * Joins prefix and value as text; concat(null, 5) returns "null5".
 */
package unnamed

object StringHelper {
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value
}
