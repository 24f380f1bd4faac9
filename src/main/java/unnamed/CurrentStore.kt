package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/** The app's store as installed in [ActionDispatcher]. */
fun currentStore(): Store<ApplicationState> = ActionDispatcher.store
