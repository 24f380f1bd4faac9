/*
 * Wraps a subcompose layout's measure result so that placing children also trims unused child
 * nodes. It restores the slot index reached during measuring, places children through the
 * delegate, then treats every child past that index as unused, leaving out precomposed ones. Of
 * the unused children, up to maxReusableCount of the last ones are kept for reuse, and the rest
 * are disposed and removed.
 */
package unnamed

internal class PolicyResult(
    private val delegate: LayoutMetrics,
    private val state: SubcomposeState,
    private val positionBefore: Int
) : LayoutMetrics by delegate {

    override fun placeChildren() {
        // Placement continues from where measuring stopped, so it must start at the recorded
        // position and not at whatever index was left over.
        state.currentIndex = positionBefore
        delegate.placeChildren()

        val currentIndex = state.currentIndex
        val childCount = state.root().children().size - state.precomposedCount
        // Say childCount is 10, currentIndex is 4 and maxReusableCount is 3. Then reusableStart is
        // max(4, 7) = 7, three nodes are kept for reuse, and indices 4 to 6 are disposed. With
        // maxReusableCount 10, reusableStart is 4 and nothing is disposed.
        val reusableStart = maxOf(currentIndex, childCount - state.maxReusableCount)
        state.reusableCount = childCount - reusableStart

        // nodes kept for reuse are detached from their slot ids
        for (i in reusableStart until reusableStart + state.reusableCount) {
            val node = state.root().children()[i] as LayoutNode
            // Every child in the reusable range must have an entry in nodeStates.
            val nodeState = state.nodeStates[node]!!
            state.slotIdToNode.remove(nodeState.slotId)
        }

        // nodes between the used ones and the reusable ones are disposed
        val toDispose = reusableStart - currentIndex
        if (toDispose > 0) {
            val root = state.root()
            // The flag stays set from the first dispose until the batch removal has finished.
            root.isRemovingChildren = true
            for (i in currentIndex until currentIndex + toDispose) {
                val node = state.root().children()[i] as LayoutNode
                val nodeState = state.nodeStates.remove(node)!!
                val content = nodeState.composition!!
                content.dispose()
                state.slotIdToNode.remove(nodeState.slotId)
            }
            // All disposed nodes are removed in one call, after their compositions have been
            // disposed.
            state.root().removeAt(currentIndex, toDispose)
            root.isRemovingChildren = false
        }

        state.verifyState()
    }
}
