/*
 * Passes each value it is invoked with to the target receiver, unchanged.
 */
package unnamed

internal class ValueForwarder(private val target: ValueReceiver) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        target.receive(value)
    }
}
