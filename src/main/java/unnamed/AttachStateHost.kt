/*
 * Implementers hand out a Callbacks that holds the lambda for attach.
 */
package unnamed

/**
 * A view part told when its view is attached.
 */
interface AttachStateHost {
    val callbacks: Callbacks

    class Callbacks(val onAttached: () -> Unit)
}
