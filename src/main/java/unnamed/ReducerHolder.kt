package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * The app's store: starts from InitialStateProvider's state and reduces through AppReducer.
 */
class ReducerHolder(app: GroundApp) : Store<ApplicationState>(InitialStateProvider(app)().state, AppReducer)
