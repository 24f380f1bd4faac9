/*
 * Turns each scroll event into a drag delta along one axis. It records the event for speed
 * tracking, takes the Y or X component according to orientation, consumes the movement, and emits
 * the value, negated when inverted.
 */
package unnamed

class ScrollEventListener(
    private val dragState: PointerSpeedTracker,
    private val orientation: DragOrientation,
    private val eventSink: EventChannel<DragUpdate>,
    private val inverted: Boolean
) : (ScrollEvent) -> Unit {
    override fun invoke(scrollEvent: ScrollEvent) {
        SpeedTracking.addPointerChange(dragState, scrollEvent)
        val l = PointerChanges.positionDelta(scrollEvent)
        var deltaMove = if (orientation == DragOrientation.Vertical) Offsets.getY(l) else Offsets.getX(l)

        PointerChanges.consumePositionDelta(scrollEvent)
        eventSink.offer(DragUpdate.Delta(if (inverted) deltaMove * -1 else deltaMove, scrollEvent.pointerId))
    }
}
