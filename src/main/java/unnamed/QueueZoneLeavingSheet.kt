/*
 * Shows the leaving message with the timer filled in from the store's queue state.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.queuezone.socket.QueueState

/**
 * The queue-zone sheet while the driver leaves the queue: the time left until it is out.
 */
class QueueZoneLeavingSheet(parent: ViewGroup) :
    LayoutHolder(parent, R.layout.view_queue_zone_leaving), StoreBindingHost {

    private val message: TextView = findViewById(R.id.queue_zone_leaving_message)

    init {
        // Only a Leaving state reaches the callback, and a null timer is put into the message as
        // an empty string.
        observeState({ toQueueState(it) as? QueueState.Leaving }) { state ->
            message.text = context.getString(R.string.queue_zone_leaving_message, state.timer.orEmpty())
        }
    }
}
