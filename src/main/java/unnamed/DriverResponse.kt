/*
 * Wraps one Driver as a response's single field; the driver may be null.
 */
package unnamed

data class DriverResponse(val driver: Driver?)
