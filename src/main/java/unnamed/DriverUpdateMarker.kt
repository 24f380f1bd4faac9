/*
 * Any action implementing this exposes a non-null loaded driver.
 */
package unnamed

/**
 * An action that carries the driver as loaded.
 */
interface DriverUpdateMarker : Action {
    val driver: Driver
}
