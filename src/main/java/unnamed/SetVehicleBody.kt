/*
 * Wraps a vehicle id in VehicleInfo inside DriverInfo; create builds that nesting.
 */
package unnamed

data class SetVehicleBody(val driver: DriverInfo){
    companion object{
        @JvmStatic
        fun create(vehicleId: String):SetVehicleBody{
            return SetVehicleBody(DriverInfo(VehicleInfo(vehicleId)))
        }
    }
}
