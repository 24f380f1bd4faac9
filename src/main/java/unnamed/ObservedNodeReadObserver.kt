package unnamed

/**
 * Re-observes a node after a value it read has changed.
 */
class ObservedNodeReadObserver : LambdaBase(1), UnaryFunction<ObservedNode, UnitValue> {
    /**
     * Observation lasts one round, so each change must call observeLocals again to keep tracking
     * later changes.
     */
    override fun invoke(node: ObservedNode): UnitValue {
        node.observeLocals()
        return UnitValue.INSTANCE
    }

    companion object {
        @JvmField
        val INSTANCE = ObservedNodeReadObserver()
    }
}
