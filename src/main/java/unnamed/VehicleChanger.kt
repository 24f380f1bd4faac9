/*
 * Contract for changing the driver's vehicle. Outcomes arrive through Listener, and stop ends any
 * work in progress.
 */
package unnamed

/**
 * Changes the driver's vehicle and tells its listener how the change ended.
 */
interface VehicleChanger {

    interface Listener {
        fun onVehicleChanged()

        fun onVehicleChangeError(error: Throwable)
    }

    fun changeVehicle(vehicleId: String)

    fun stop()
}
