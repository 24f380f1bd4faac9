/*
 * Applies tree edits to DeferredAction nodes. Any node that receives children must be a
 * DeferredActionGroup. Children are inserted only top-down, and removal, moves and clearing go
 * through the group's own operations.
 */
package unnamed

class VNodeApplier(
    root: DeferredAction
) : AbstractApplier<DeferredAction>(root) {

    override fun insertTopDown(index: Int, instance: DeferredAction) {
        asGroup(current).insertAt(index, instance)
    }

    /**
     * Bottom-up insertion does nothing, so children are added only through insertTopDown.
     */
    override fun insertBottomUp(index: Int, instance: DeferredAction) {
    }

    override fun remove(index: Int, count: Int) {
        asGroup(current).remove(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        asGroup(current).move(from, to, count)
    }

    /**
     * Clearing removes every child of the root group.
     */
    override fun onClear() {
        val group = asGroup(root)
        group.remove(0, group.children.size)
    }

    /**
     * A node that is not a group throws IllegalStateException.
     */
    fun asGroup(node: DeferredAction): DeferredActionGroup =
        node as? DeferredActionGroup ?: error("Cannot only insert VNode into Group")
}
