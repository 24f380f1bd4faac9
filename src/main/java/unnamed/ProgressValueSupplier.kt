/*
 * Reads the animated int's current value as a Float on each call.
 */
package unnamed

class ProgressValueSupplier(private val progressState: AnimatedIntState) : () -> Float {
    override fun invoke() = progressState.valueState.value.toFloat()
}
