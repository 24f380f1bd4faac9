/*
 * Binds an IBinder to the location callback interface descriptor by passing both to BinderStub.
 */
package unnamed;

import android.os.IBinder;

public final class LocationCallbackProxy extends BinderStub implements LocationCallbackInterface {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
