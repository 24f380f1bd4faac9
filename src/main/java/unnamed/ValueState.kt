/*
 * A state whose current() always returns the value given at construction.
 */
package unnamed

internal class ValueState(val value: StateValue) : BaseValueState() {

    override fun current(): StateValue {
        return value
    }
}
