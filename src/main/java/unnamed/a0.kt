package unnamed

/** Builds a collection of one element. */
object a0 {
    @JvmStatic
    fun <T> r(element: T): List<T> = listOf(element)
}
