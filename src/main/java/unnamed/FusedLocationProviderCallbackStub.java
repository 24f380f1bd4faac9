/*
 * Binder stub for the fused location provider callback interface: it decodes incoming transaction
 * codes and forwards each to the matching abstract callback method.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationProviderCallbackStub extends BinderStub implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {
        // Code 1 reads a LocationProviderResult from the incoming parcel and passes it on; code 2
        // reads nothing; any other code returns false without touching either parcel.
        switch (code) {
            case 1:
                onLocationResult(ParcelReader.readParcelable(parcel1, LocationProviderResult.CREATOR));
                return true;
            case 2:
                onLocationAvailability();
                return true;
            default:
                return false;
        }
    }
}
