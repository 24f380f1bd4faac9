/*
 * Singleton function object that maps every Int argument to 0.
 */
package unnamed

object IntToZeroFunction : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return 0
    }
}
