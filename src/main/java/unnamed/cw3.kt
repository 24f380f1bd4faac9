package unnamed

/** Reads arrays as lists. */
object cw3 {
    @JvmStatic
    fun <T> c0(array: Array<out T>): List<T> = array.toList()
}
