/*
 * Runs one drag gesture after another while the scope stays active. Each StartSize event from
 * eventFlow calls onDragBegin, then DragDeltaSuspendLambda consumes the following events inside
 * dragMutator's UserInput mutation. A fresh DragHolder per gesture carries the last event back
 * out, and that event decides whether onDragStopped is called.
 */
package unnamed

import java.util.concurrent.CancellationException

class DraggableSuspendLambda2(
    @JvmField val eventFlow: ChannelConfig<SizeSpec>,
    @JvmField val dragMutator: DragSession,
    @JvmField val currentState: Lazy2<DragEventHandler>,
) {

    suspend operator fun invoke(scope: CoroutineContextHolder) {
        while (ScopeStatus.isActive(scope)) {
            val holder = DragHolder<SizeSpec>()
            holder.value = eventFlow.receive()
            val started = holder.value
            // Only a start event opens a drag; anything else is skipped
            if (started !is SizeSpec.StartSize) {
                continue
            }
            // The handler is fetched from currentState again at each use, so the latest one gets
            // each call.
            DragHandlerAccess.current(currentState).onDragBegin(scope, started)
            try {
                dragMutator.mutate(DragPriority.UserInput) {
                    DragDeltaSuspendLambda(holder, eventFlow)(this)
                }
                val state = DragHandlerAccess.current(currentState)
                val value = holder.value
                // Only these two ending kinds report onDragStopped on a normal return.
                if (value is SizeSpec.FloatSize) {
                    state.onDragStopped(scope)
                } else if (value is SizeSpec.UnspecifiedSize) {
                    state.onDragStopped(scope)
                }
            } catch (e: CancellationException) {
                DragHandlerAccess.current(currentState).onDragStopped(scope)
            }
        }
    }
}
