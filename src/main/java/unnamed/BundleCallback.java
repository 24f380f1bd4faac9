/*
 * Binder callback interface that receives a Bundle and may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface{
    void onBundleReceived(Bundle bundle) throws RemoteException;
}
