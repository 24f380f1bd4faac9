package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/** Hands screens the app-wide parts they subscribe to. */
object Injector {
    /** The store the MDT socket's queue messages arrive at. */
    fun queueClient(): Store<ApplicationState> = GroundApp.getInstance().store
}
