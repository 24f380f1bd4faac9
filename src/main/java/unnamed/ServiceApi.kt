/*
 * Declares only an empty nested listener type, with no methods.
 */
package unnamed

/**
 * A service API whose events a [Listener] receives.
 */
interface ServiceApi {

    interface Listener
}
