package unnamed

/** Hides a value in logs but for a few characters at its ends. */
object Masking {
    /** Every character but the first [visibleStart] and the last [visibleEnd] becomes `*`. */
    @JvmStatic
    fun mask(text: String, visibleStart: Int, visibleEnd: Int): String =
        text.mapIndexed { i, c -> if (i < visibleStart || i >= text.length - visibleEnd) c else '*' }.joinToString("")
}
