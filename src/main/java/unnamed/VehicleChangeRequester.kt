/*
 * Sends a vehicle change to DriverApi and reports success or failure to the listener on the
 * Android main thread. A single subscription field holds the pending request, and
 * NoSelection.INSTANCE stands for none.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
class VehicleChangeRequester(
        private val driverApi: DriverApi,
        private val listener: VehicleChanger.Listener
) : VehicleChanger {
    private var subscription: Disposable = NoSelection.INSTANCE

    override fun changeVehicle(vehicleId: String) {
        // Dispose of the previous request first, so only the newest one can reach the listener.
        subscription.dispose()
        subscription = driverApi.postDriver(SetVehicleBody.create(vehicleId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { listener.onVehicleChanged() },
                        { listener.onVehicleChangeError(it) }
                )
    }

    override fun stop() {
        AppLogger.debug("Change vehicle request stop")
        subscription.dispose()
        subscription = NoSelection.INSTANCE
    }
}
