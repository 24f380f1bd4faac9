/*
 * Turns traffic on or off on the map's delegate when invoked. A checked RemoteException is
 * rethrown as an unchecked RuntimeRemoteException.
 */
package unnamed

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

class SetTrafficEnabledAction(val map: ListenerHost, val trafficEnabled: Boolean) : Function0<Unit> {

    override fun invoke() {
        try {
            map.delegate.setTrafficEnabled(trafficEnabled)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
