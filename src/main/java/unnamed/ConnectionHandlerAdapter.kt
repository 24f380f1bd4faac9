/*
 * Passes the three reconnect callbacks Code, F and V to the ConnectionListener as reconnect
 * started, succeeded and failed.
 */
package unnamed

import com.sendbird.android.a2

class ConnectionHandlerAdapter(private val connectionHandler: IChatInteractor.ConnectionListener) : a2.lPT5 {

    override fun Code() {
        connectionHandler.onReconnectStarted()
    }

    override fun F() {
        connectionHandler.onReconnectSucceeded()
    }

    override fun V() {
        connectionHandler.onReconnectFailed()
    }
}
