/*
 * Value holding only the string id of a driver's taxi pass.
 */
package unnamed

data class DriverTaxiPass(val id: String)
