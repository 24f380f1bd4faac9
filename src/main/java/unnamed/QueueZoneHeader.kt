/*
 * Fills the sheet header from a queue state. Each state is first turned into a
 * QueueZoneTitleViewModel, and the three text views, with their visibility, are then set from that
 * model alone.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.queuezone.socket.QueueState

/**
 * The top of the queue-zone sheet: whether the driver is queued or leaving, the queues it is in,
 * and the time left while leaving.
 */
class QueueZoneHeader(view: View) {
    private val title: TextView = view.findViewById(R.id.queue_zone_title)
    private val subtitle: TextView = view.findViewById(R.id.queue_zone_subtitle)
    private val time: TextView = view.findViewById(R.id.queue_zone_time)

    fun updateState(state: QueueState) {
        val context = title.context
        // While queued, the subtitle joins the enabled tags with ", " and shows no time; for
        // example A on, B off and C on give "A, C". While leaving, it shows the timer and no
        // subtitle.
        val model = when (state) {
            is QueueState.Queued -> QueueZoneTitleViewModel(
                context.getString(R.string.queue_zone_queued_title),
                state.status.queues.filter { it.enabled }.joinToString { it.tag },
                null
            )
            is QueueState.Leaving -> QueueZoneTitleViewModel(context.getString(R.string.queue_zone_leaving_title), null, state.timer)
        }
        title.text = model.title
        subtitle.text = model.subTitle
        // The subtitle hides when it is null or empty, which includes a queued state with no
        // enabled queue.
        subtitle.visibility = (!model.subTitle.isNullOrEmpty()).toVisibility()
        time.text = model.time
        // The time hides only when it is null, so an empty timer string keeps the view shown.
        time.visibility = (model.time != null).toVisibility()
    }
}
