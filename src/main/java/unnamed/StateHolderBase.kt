/*
 * A StateHolder whose bind wraps a value in a BoundValue with the flag true.
 */
package unnamed

abstract class StateHolderBase<T>(
    defaultFactory: () -> T
) : StateHolder<T>(defaultFactory) {

    fun bind(value: T): BoundValue<T> {
        return BoundValue(this, value, true)
    }
}
