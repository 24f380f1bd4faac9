/*
 * Consumes drag events until a FloatSize or UnspecifiedSize event arrives, passing each
 * FloatLongSize event's x and y to coroutineScope.V; other kinds are skipped.
 */
package unnamed

class DragDeltaSuspendLambda(
    @JvmField val holder: DragHolder<SizeSpec>,
    @JvmField val scope: ChannelConfig<SizeSpec>,
) {

    suspend operator fun invoke(coroutineScope: v33) {
        while (true) {
            val value = holder.value
            if (value is SizeSpec.FloatSize) {
                return
            } else if (value is SizeSpec.UnspecifiedSize) {
                return
            } else if (value is SizeSpec.FloatLongSize) {
                coroutineScope.V(value.x, value.y)
            }
            // On entry holder still carries the StartSize event, which matches no branch, so the
            // first pass only fetches the next event; the ending event is left in holder for the
            // caller.
            holder.value = scope.receive()
        }
    }
}
