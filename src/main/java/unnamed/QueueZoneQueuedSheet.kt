/*
 * Lists each queue of the queued status as a checkbox. Tapping a box asks the store to switch that
 * queue rather than changing the box locally, and the new state rebuilds the list.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.queuezone.sheet.QueueZoneSheetAction
import com.ixratia.groundio.architecture.queuezone.socket.QueueState

/**
 * The queue-zone sheet while the driver is queued: a row per queue of the zone, checked while the
 * driver is in it; tapping a row asks to switch it, and the row stays as the state is until the switch is sent.
 */
class QueueZoneQueuedSheet(parent: ViewGroup) :
    LayoutHolder(parent, R.layout.view_queue_zone_queued), StoreBindingHost {

    private val queues: LinearLayout = findViewById(R.id.queue_zone_queues)

    init {
        // Only a Queued state reaches the callback; leaving or having no queue state leaves the
        // rows as they were.
        observeState({ toQueueState(it) as? QueueState.Queued }) { state ->
            queues.removeAllViews()
            state.status.queues.forEach { queue ->
                queues.addView(CheckBox(context).apply {
                    text = queue.tag
                    isChecked = queue.enabled
                    setOnClickListener {
                        // The box shows the queue's state, which only a sent change turns.
                        isChecked = queue.enabled
                        // The action carries the queue's tag and its current enabled flag, twice,
                        // not the wanted one, with two empty strings in between.
                        dispatch(QueueZoneSheetAction.QueueItemClicked(
                            QueueZoneEnterViewModel(queue.enabled, queue.tag, "", "", queue.enabled)
                        ))
                    }
                })
            }
        }
    }
}
