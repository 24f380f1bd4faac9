package unnamed

/**
 * Saves state needed to perform intrinsic measurements.
 */
class IntrinsicSizeHolder(private val node: LayoutTreeNode) {

    private var measurePolicyState: StateCell<LayoutMeasurePolicy>? = null

    var measurePolicy: LayoutMeasurePolicy? = null
        set(value) {
            field = value
            measurePolicyState = null
        }

    val currentMeasurePolicy: LayoutMeasurePolicy
        get() {
            // The state cell is created lazily and reused until measurePolicy changes.
            val measurePolicyState = this.measurePolicyState ?: run {
                // Throws if intrinsics are queried before any measure policy is set.
                val measurePolicy = this.measurePolicy ?: error(
                    "Intrinsic size is queried but there is no measure policy in place."
                )
                createStateCell(measurePolicy).also {
                    this.measurePolicyState = it
                }
            }
            return measurePolicyState.value
        }
}
