package unnamed

/**
 * A vehicle of the driver.
 */
data class Vehicle(val id: String? = null, val model: String? = null, val license_plate: String? = null)
