/*
 * Function object that returns, on every call, the same list it was constructed with.
 */
package unnamed

class ItemsSupplier(private val items: List<Any?>) : () -> List<Any?> {

    override fun invoke(): List<Any?> {
        return items
    }
}
