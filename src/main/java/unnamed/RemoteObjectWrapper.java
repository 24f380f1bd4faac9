/*
 * Wraps a non-null remote delegate so that equality and hashing are answered by calls on that
 * delegate, and any RemoteException is rethrown as the unchecked RuntimeRemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class RemoteObjectWrapper {

    public final RemoteDelegate delegate;

    public RemoteObjectWrapper(RemoteDelegate remoteDelegate) {
        Objects.requireNonNull(remoteDelegate, "null reference");
        this.delegate = remoteDelegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemoteObjectWrapper)) {
            return false;
        }
        try {
            // Wrappers are equal when this delegate reports the other's delegate as equal, and any
            // object that is not a wrapper, null included, is unequal.
            return this.delegate.equalsRemote(((RemoteObjectWrapper) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
