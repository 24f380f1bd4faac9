/*
 * Enable is the request DriverServicesMiddleware sends to the backend; Available is what
 * DriverReducer writes into the loaded driver's services.
 */
package unnamed

/**
 * The driver's services: a switch asks to turn one on or off, and Available carries the services
 * as they now stand.
 */
sealed class DriverServicesUpdate : DriverAction2 {

    data class Enable(val serviceId: String, val enabled: Boolean) : DriverServicesUpdate()

    data class Available(val services: List<DriverService>) : DriverServicesUpdate()
}
