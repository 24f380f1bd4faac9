/*
 * Moves one selection handle while it is dragged: the start handle when isStart is true and the
 * end handle otherwise. onStart records where the drag begins and resets the summed distance, so
 * it must run before onDrag. onDrag adds each delta, turns the begin point plus the total into a
 * text offset and keeps the other end from the current selection. onStop clears the dragging
 * handle and shows the toolbar again.
 */
package unnamed

class SelectionDragHandler(
    val state: Owner,
    val isStart: Boolean
) : CountdownController {

    override fun onStart(startPoint: Long) {
        val handlePosition = state.handlePosition(isStart)
        state.dragBeginPosition = packOffset(PackedOffset.x(handlePosition), PackedOffset.y(handlePosition) - 1.0f)
        state.dragTotalDistance = PackedOffset.ZERO
        state.interactionState?.let { interaction ->
            interaction.draggingHandle.value = if (isStart) HandleKind.SelectionStart else HandleKind.SelectionEnd
        }
        state.interactionState?.showSelectionToolbar = false
    }

    override fun onDrag(delta: Long) {
        // Deltas add up from onStart: (3, 0) then (2, 1) give a total of (5, 1).
        state.dragTotalDistance = PackedOffset.plus(state.dragTotalDistance, delta)

        state.interactionState?.layoutProxy?.layout?.let { layout ->
            val anchorOffset = if (isStart) {
                layout.offsetAt(PackedOffset.plus(state.dragBeginPosition, state.dragTotalDistance))
            } else {
                state.offsetMapping.mapOffset(RangeBits.start(state.currentValue().selection))
            }
            val focusOffset = if (isStart) {
                state.offsetMapping.mapOffset(RangeBits.end(state.currentValue().selection))
            } else {
                layout.offsetAt(PackedOffset.plus(state.dragBeginPosition, state.dragTotalDistance))
            }
            // Without a laid-out text the selection stays as it is, though the summed distance
            // still grows.
            Owner.updateSelection(
                state,
                state.currentValue(),
                anchorOffset,
                focusOffset,
                isStart,
                SelectionMode.Defaults.HANDLE
            )
        }

        state.interactionState?.let { interaction ->
            interaction.showSelectionToolbar = false
        }
    }

    override fun onStop() {
        state.interactionState?.let { interaction ->
            interaction.draggingHandle.value = null
            interaction.showSelectionToolbar = true
        }


        state.toolbar?.let { toolbar ->
            if (toolbar.statusCode() == 2) {
                state.refreshToolbar()
            }
        }
    }

    override fun getDuration() {
       // no-op
    }
}
