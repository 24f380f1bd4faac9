/*
 * Wraps a list of vehicles in one object, as a response carries them.
 */
package unnamed

data class AvailableVehiclesResponse(val vehicles: List<Vehicle>)
