/*
 * Binder stub that answers two transaction codes from this object cast to DataProvider: code 2
 * replies with its int value and code 1 with its data written through ParcelWriter.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends RemoteStub implements RemoteInterface
{
    public static final int DEFAULT_VALUE = 0;
    
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }
    
    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                // Unknown codes return false and write nothing to the reply.
                return false;
            }
            case 2: {
                // The cast means a subclass that is not a DataProvider fails here with
                // ClassCastException.
                final int v = ((DataProvider)this).value;
                // The no-exception header goes first, so the reply reads as a success before its
                // payload.
                parcel2.writeNoException();
                parcel2.writeInt(v);
                break;
            }
            case 1: {
                final ParcelableData parcelableData = ((DataProvider)this).getData();
                parcel2.writeNoException();
                ParcelWriter.writeData(parcel2, parcelableData);
                break;
            }
        }
        return true;
    }
}
