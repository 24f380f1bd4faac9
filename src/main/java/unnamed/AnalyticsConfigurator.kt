/*
 * Forwards every action it is invoked with to the app's shared store.
 */
package unnamed

object AnalyticsConfigurator :(Action) -> Unit {
    override fun invoke(action: Action) {
        GroundApp.getInstance().store.dispatch(action)
    }
}
