/*
 * Singleton function that converts any Number to Long with toLong, so 3.9 becomes 3.
 */
package unnamed

object ToLongFunction : (Number) -> Long {
    override fun invoke(number: Number): Long = number.toLong()
}
