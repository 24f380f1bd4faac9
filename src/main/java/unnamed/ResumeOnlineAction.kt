/*
 * Callable that dispatches the presenter's callbacks action each time it runs.
 */
package unnamed

class ResumeOnlineAction(private val presenter: IDriverOfflinePresenter<DriverOfflineView>) : () -> Unit {
    override fun invoke() {
        presenter.dispatchAction(presenter.callbacks.action)
    }
}
