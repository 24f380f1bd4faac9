/*
 * A scope node that gathers the declarations of its children and registers itself in its tree
 * node's scope list once attached.
 */
package unnamed

internal class ScopeNode(
    parentNode: NodeWrapper,
    owner: ScopeNodeData
) : BaseScopeNode<ScopeNodeData>(parentNode, owner) {

    override fun collectDeclarations(): Set<DeclarationKey> {
        val declared = mutableSetOf<DeclarationKey>()

        var child: NodeWrapper? = childTail
        while (child != null) {
            declared.addAll(child.collectDeclarations())
            // The walk goes backwards from childTail and includes the tree node's outerWrapper
            // before stopping.
            if (child == treeNode.outerWrapper) break
            child = child.prevSibling
        }

        return declared
    }

    /**
     * After base attachment, the scope list is created on first use with room for 16 entries.
     */
    override fun attachToTree() {
        super.attachToTree()
        val node = treeNode
        (node.scopeNodes ?: ScopeList(arrayOfNulls<ScopeNode>(16), 0).also { node.scopeNodes = it }).add(this)
    }

}
