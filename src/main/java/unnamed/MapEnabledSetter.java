/*
 * Consumer that sets a map controller's delegate enabled flag to a fixed boolean chosen at
 * construction.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class MapEnabledSetter implements ValueConsumer {
    public final boolean enabled;

    @Override // unnamed.ValueConsumer
    public final void accept(Object value) {
        MapController map = (MapController) value;
        // A null map fails here, before the remote call is made.
        Objects.requireNonNull(map);
        try {
            map.delegate.setEnabled(this.enabled);
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked so accept can keep the consumer
            // signature.
            throw new RuntimeRemoteException(e);
        }
    }

    public MapEnabledSetter(boolean enabled) {
        this.enabled = enabled;
    }
}
