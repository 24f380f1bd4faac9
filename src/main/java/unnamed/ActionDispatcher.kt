package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * Dispatches to the app's store from code that holds no store of its own. The app sets store
 * when it builds its store (tests set their own).
 */
object ActionDispatcher {
    lateinit var store: Store<ApplicationState>

    @JvmStatic
    fun dispatch(action: Action) {
        store.dispatch(action)
    }
}
