/*
 * Lifecycle step that runs the remote map delegate's onCreate with a fresh Bundle. It then shows
 * the remote view as the only child of the container's parent.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

public final class MapViewCreateCallback implements LifecycleDelegate
{
    public final MapDelegate delegate;
    public final Bundle savedState;
    
    public MapViewCreateCallback(final MapDelegate delegate, final Bundle savedState) {
        this.delegate = delegate;
        this.savedState = savedState;
    }
    
    @Override
    public final void apply(final ViewContainer viewContainer) {
        final ViewContainer container = this.delegate.container;
        final Bundle savedState = this.savedState;
        // A null container fails here with NullPointerException before any remote call.
        Objects.requireNonNull(container);
        try {
            final Bundle bundle = new Bundle();
            // The remote side only ever sees the fresh Bundle; savedState goes through copyState
            // before and after the call, with the roles swapped.
            BundleUtils.copyState(savedState, bundle);
            container.remote.onCreate(bundle);
            BundleUtils.copyState(bundle, savedState);
            container.view = (View)ObjectWrappers.unwrap(container.remote.getView());
            // Clearing the parent first leaves the new view as its only child.
            container.parent.removeAllViews();
            container.parent.addView(container.view);
        }
        catch (RemoteException ex) {
            // The checked RemoteException is rethrown unchecked as RuntimeRemoteException.
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final int getState() {
        return 1;
    }
}
