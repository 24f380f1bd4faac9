/*
 * Modifier node that calls its modifier's onLocalsUpdated inside a snapshot read observation. When
 * an observed value changes, readObserver calls observeLocals again, which renews observation;
 * attach and onModifierChanged also restart it.
 */
package unnamed

class ObservedNode(j: NodeWrapper, lk: ProviderModifier) : DelegatingNode<ProviderModifier>(j, lk), LocalReader {
    // Notifies the modifier while reads are observed, so later changes trigger it again.
    fun observeLocals() {
        // A detached node has no owner, so observation waits until attach calls this again.
        if (isAttached()) {
            NodeUtils.requireOwner(layoutNode).snapshotObserver.observeReads(this, readObserver, object : LambdaBase(0), NullaryFunction<UnitValue> {
                override fun invoke(): UnitValue {
                    val node = this@ObservedNode
                    node.modifier.onLocalsUpdated(node)
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    companion object {
        @JvmField
        val readObserver: UnaryFunction<ObservedNode, UnitValue> = ObservedNodeReadObserver.INSTANCE
    }

    override fun <T> readValue(holder: ProviderHolder<T>): T =
        readLocal(holder)

    override fun onModifierChanged() {
        super.onModifierChanged()
        observeLocals()
    }

    override fun attach() {
        super.attach()
        observeLocals()
    }
}
