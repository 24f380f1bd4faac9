package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * Mutation policy that uses the [equals] method to determine equality.
 */
internal object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
    /**
     * Check equality using [equals].
     */
    override fun equivalent(a: Any?, b: Any?) = a == b

    /**
     * Two values count as equal when equals says so, even if they are different instances.
     */
    override fun toString() = "StructuralEqualityPolicy"
}
