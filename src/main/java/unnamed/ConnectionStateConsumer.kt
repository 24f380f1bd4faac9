/*
 * An Rx Consumer that mirrors each connection state onto the window's keep-screen-on flag. The
 * flag is set when online and cleared otherwise, so the last state received decides.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import com.ixratia.groundio.event.ConnectionState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the screen on while the driver is online.
 */
class ConnectionStateConsumer(private val activity: Activity) : Consumer<ConnectionState> {
    override fun accept(connection: ConnectionState) {
        if (connection.isOnline) {
            // Adding a flag that is already set changes nothing.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
