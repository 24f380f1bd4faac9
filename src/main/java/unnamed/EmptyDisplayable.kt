/*
 * A Marker that always reports itself as empty and returns itself from self().
 */
package unnamed

class EmptyDisplayable : BaseScope(), Marker {
    override fun toString(): String {
        return super.toString()
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun self(): EmptyDisplayable {
        return this
    }
}
