/*
 * A broadcast receiver that emits Unit to its trigger on every broadcast, ignoring the context and
 * the intent.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SignalReceiver(
    val trigger: EventSink<Unit>
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        trigger.emit(Unit)
    }
}
