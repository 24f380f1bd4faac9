/*
 * A presenter for the offline view that exposes its action holder and dispatches actions.
 */
package unnamed

/**
 * Presenter of the driver-offline view; its callbacks hold the action its control sends.
 */
interface IDriverOfflinePresenter<V : DriverOfflineView> {
    val callbacks: ActionHolder

    fun dispatchAction(action: Action)
}
