/*
 * Implements ValueConsumer with two callbacks. Kind 6 treats the target as a reminder middleware
 * and matches its geofence tracker to the current ride in the application state; every other kind
 * treats the target as the MDT service and dispatches a fraud disconnect when the auto-time status
 * calls for one.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.ixratia.groundio.architecture.ApplicationState;
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState;
import com.ixratia.groundio.architecture.websocket.DisconnectType;
import com.ixratia.groundio.architecture.websocket.WebSocketAction;
import com.ixratia.groundio.service.MdtService;

import kotlin.jvm.internal.Intrinsics;

/** Several callbacks in one class; {@code kind} selects which one runs. */
public final class SharedLambda implements ValueConsumer {
    public final int kind;
    /**
     * Cast to a different type in each case, so it must match the kind it was created with or
     * accept throws ClassCastException.
     */
    public final Object target;

    public SharedLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        Double noValue = null;
        // Never changes, so the ternary in the coordinate check yields true exactly when a
        // latitude or longitude differs.
        boolean z = true;
        switch (this.kind) {
            case 6: {
                ReminderMiddleware controller = (ReminderMiddleware) this.target;
                ApplicationState state = (ApplicationState) obj;
                // Kotlin null checks: both throw if the target or the state is null.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(state, "state");
                CurrentOrderState orderState = StateSelectors.currentOrder(state);
                Ride ride = orderState == null ? null : orderState.getRide();
                // No current order or no ride stops any running tracker; otherwise the ride is
                // stored whatever its status, and only ARRIVED and SERVING start trackers.
                if (ride == null) {
                    controller.stopTracker();
                } else {
                    controller.ride = ride;
                    if (ride.getStatus() == RideStatus2.ARRIVED) {
                        Location location = controller.lastOkPosition();
                        if (location == null) {
                            ErrorReporter.INSTANCE.d("Unable to start begin journey remind tracker because last ok position is null");
                        } else {
                            GeofenceRegistrar geofenceRegistrar = controller.tracker;
                            // An existing begin-journey tracker is kept as is; any other tracker
                            // type is stopped and replaced.
                            if (geofenceRegistrar == null) {
                                controller.startBeginJourneyTracker(location);
                            } else if (!(geofenceRegistrar instanceof BeginJourneyRemindTracker)) {
                                controller.stopTracker();
                                controller.startBeginJourneyTracker(location);
                            }
                        }
                    } else if (ride.getStatus() == RideStatus2.SERVING) {
                        GIOLocation dropoff = ride.getDropoff();
                        LatLng latLng;
                        Location location;
                        // A missing dropoff or missing coordinates leaves location null, so no
                        // done tracker starts.
                        if (dropoff != null && (latLng = dropoff.getLatLng()) != null) {
                            location = Analytics.toLocation(latLng);
                        } else {
                            location = null;
                        }
                        if (location == null) {
                            ErrorReporter.INSTANCE.d("Unable to start done remind tracker because dropOff is null (Usually means as directed)");
                        } else {
                            GeofenceRegistrar geofenceRegistrar = controller.tracker;
                            if (geofenceRegistrar == null) {
                                controller.startDoneTracker(location);
                            } else {
                                boolean isDoneTracker = geofenceRegistrar instanceof DoneRemindTracker;
                                if (!isDoneTracker) {
                                    controller.stopTracker();
                                    controller.startDoneTracker(location);
                                } else if (isDoneTracker) {
                                    Location trackedLocation = geofenceRegistrar.location;
                                    // Coordinates are compared as boxed doubles for exact
                                    // equality, and a tracker with no location compares null
                                    // against a number, so it counts as different. Example:
                                    // tracked (10.0, 20.0) against dropoff (10.0, 20.5) differs in
                                    // longitude, so the tracker restarts; identical coordinates
                                    // leave it running.
                                    if (!Intrinsics.areEqual(trackedLocation == null ? null : Double.valueOf(trackedLocation.getLatitude()),
                                            Double.valueOf(location.getLatitude())) || !Intrinsics.areEqual(trackedLocation != null
                                            ? Double.valueOf(trackedLocation.getLongitude()) : noValue,
                                            Double.valueOf(location.getLongitude())) ? true : !z) {
                                        ErrorReporter.INSTANCE.warn("Done remind tracker is already started for different coordinates. Restarting.");
                                        controller.stopTracker();
                                        controller.startDoneTracker(location);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                MdtService service = (MdtService) this.target;
                AutoTimeStatus result = (AutoTimeStatus) obj;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // Only statuses accepted by shouldDisconnect trigger the disconnect, which carries
                // the status inside the fraud disconnect type.
                if (Analytics.shouldDisconnect(result)) {
                    ActionDispatcher2.dispatch(new WebSocketAction.Disconnect(new DisconnectType.Fraud(result)));
                }
                return;
            }
        }
    }
}
