/*
 * Carries only a vehicle id; data class equality and hashing use that id alone.
 */
package unnamed

data class VehicleInfo(val id: String)
