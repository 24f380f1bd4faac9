/*
 * Handles two vehicle actions. A load request fetches the available vehicles and dispatches
 * loading, done or error states. A selection dispatches a loading state and hands the vehicle id
 * to a VehicleChangeRequester, which is built on first use; its Listener dispatches the result.
 * The running load job and the changer are kept between actions, and stop ends both.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.vehicle.AvailableVehiclesStateAction
import com.ixratia.groundio.architecture.screens.home.vehicle.ChangeVehicleStateAction
import com.ixratia.groundio.architecture.screens.home.vehicle.LoadAvailableVehiclesAction
import com.ixratia.groundio.architecture.screens.home.vehicle.SelectVehicleAction
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleWithLicensePlate
import kotlinx.coroutines.Job

/**
 * Loads the driver's available vehicles for the vehicle modal and changes the driver's vehicle to
 * the one picked there.
 */
class VehicleMiddleware(private val api: () -> DriverApi) : Middleware<Action> {

    /**
     * Job of the latest vehicle load; each new load request replaces it.
     */
    private var load: Job? = null

    /** Made on the first change, so the API client is built only once a vehicle is picked. */
    private var changer: VehicleChanger? = null

    override fun handle(action: Action, state: ApplicationState): Boolean {
        when (action) {
            LoadAvailableVehiclesAction -> {
                ActionDispatcher.dispatch(AvailableVehiclesStateAction.Loading)
                // Cancels a load that is still running, so at most one load job is held at a time.
                load?.cancel()
                // A vehicle with no licence plate gets an empty string; for example, license_plate
                // null becomes "".
                load = launchRequest(asyncRequest { api().getAvailableVehicles() }, { response ->
                    ActionDispatcher.dispatch(AvailableVehiclesStateAction.Done(
                        response.vehicles.map { VehicleWithLicensePlate(it, it.license_plate.orEmpty()) }))
                }, {
                    ActionDispatcher.dispatch(AvailableVehiclesStateAction.Error(SupportMessage(message = errorMessage(it))))
                })
            }
            is SelectVehicleAction -> {
                ActionDispatcher.dispatch(ChangeVehicleStateAction.Loading)
                (changer ?: VehicleChangeRequester(api(), Listener()).also { changer = it }).changeVehicle(action.vehicleId)
            }
        }
        // The same false result is returned for handled and unhandled actions alike.
        return false
    }

    override fun stop() {
        load?.cancel()
        changer?.stop()
    }

    override fun toString() = "VehicleMiddleware"

    class Listener : VehicleChanger.Listener {
        override fun onVehicleChanged() = ActionDispatcher.dispatch(ChangeVehicleStateAction.Done)

        override fun onVehicleChangeError(error: Throwable) =
            ActionDispatcher.dispatch(ChangeVehicleStateAction.Error(SupportMessage(message = errorMessage(error))))
    }
}
