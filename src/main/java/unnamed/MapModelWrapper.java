/*
 * Wraps a map model so that equals and hashCode use the model's own remote comparison and hash.
 * Any RemoteException from either call is rethrown unchecked as RuntimeRemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class MapModelWrapper {
    public final MapModel delegate;

    public MapModelWrapper(MapModel model) {
        // A null model throws NullPointerException with the message "null reference".
        Objects.requireNonNull(model, "null reference");
        this.delegate = model;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another wrapper can be equal; the two delegates are compared by the remote call.
        if (!(obj instanceof MapModelWrapper)) {
            return false;
        }
        try {
            return this.delegate.isEqualTo(((MapModelWrapper) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
