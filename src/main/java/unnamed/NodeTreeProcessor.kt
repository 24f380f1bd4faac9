/*
 * Walks a node tree depth-first, letting each pending node's owner update it when the node is
 * Ready and runnable.
 */
package unnamed

internal class NodeTreeProcessor {
    val rootNodes = ItemVector<TreeNode>(arrayOfNulls(16), 0)

    fun processTree(root: TreeNode) {
        if (root.state == TreeNode.NodeState.Ready && root.isRunnable) {
            root.pendingNodes?.forEach { node ->
                val owner = node.owner as NodeOwner2<*>
                owner.update(node)
            }
        }
        // Cleared even when the node was skipped as not ready.
        root.needsProcessing = false
        root.children().forEach(::processTree)
    }
}
