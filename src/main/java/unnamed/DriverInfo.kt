/*
 * Wraps the driver's vehicle details in one non-null field.
 */
package unnamed

data class DriverInfo(val vehicle: VehicleInfo)
