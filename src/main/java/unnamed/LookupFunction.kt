/*
 * Maps an integer id to owner.eps.getEntity(id), which may be null.
 */
package unnamed

class LookupFunction(@JvmField val owner: BaseTypeEntry) : Lambda(1), Function1<Int, ServerEntityHandle<*>?> {
    override operator fun invoke(id: Int): ServerEntityHandle<*>? {
        return owner.eps.getEntity(id)
    }
}
