/*
 * Dispatches the holder's refresh action on each invocation.
 */
package unnamed

private class StateRefreshAction(
        private val stateHolder: CountrySelectionView<StoreState>
) : Function0<Unit> {

    override fun invoke() {
        stateHolder.dispatchAction(stateHolder.callbacks.refreshAction())
    }

}
