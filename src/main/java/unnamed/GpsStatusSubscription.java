/*
 * Unregisters a GpsStatus listener from a LocationManager when an RxJava subscription is
 * cancelled. The manager and listener are captured at construction, and removal happens only in
 * cancel.
 */
package unnamed;

import android.location.GpsStatus;
import android.location.LocationManager;

public final class GpsStatusSubscription implements io.reactivex.rxjava3.functions.Cancellable {

    public final LocationManager manager;
    public final GpsStatus.Listener listener;

    public GpsStatusSubscription(LocationManager $this$gpsStatusUpdates, GpsStatus.Listener listener) {
        this.manager = $this$gpsStatusUpdates;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        LocationManager locationManager = this.manager;
        GpsStatus.Listener listener = this.listener;
        // Both captured references are null-checked with Kotlin intrinsics first, so a null
        // manager or listener throws before removeGpsStatusListener is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationManager, "$this_gpsStatusUpdates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
        locationManager.removeGpsStatusListener(listener);
    }
}
