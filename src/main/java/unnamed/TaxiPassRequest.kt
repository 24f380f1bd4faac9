/*
 * Wraps the pass under taxi_pass, the snake_case field name kept as is.
 */
package unnamed

data class TaxiPassRequest(val taxi_pass: DriverTaxiPass)
