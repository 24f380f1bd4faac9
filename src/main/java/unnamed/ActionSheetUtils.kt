package unnamed

import kotlin.math.roundToInt

object ActionSheetUtils {

    /** The reducer of the authentication sub-state. */
    @JvmField
    val REDUCER = AuthenticationReducer

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> setOf(vararg elements: T): Set<T> = elements.toSet()

    /** An empty or one-element list becomes the shared read-only form; others pass unchanged. */
    @JvmStatic
    fun <T> optimizeReadOnlyList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> kotlin.collections.listOf(list[0])
        else -> list
    }

    /** A booking number in groups of three for reading aloud: "1234567" gives "123 456 7". */
    @JvmStatic
    fun formatNumber(number: String): String = number.chunked(3).joinToString(" ")
}
