/*
 * store and createStore both return the application-wide store from GroundApp, while storeOf
 * delegates to currentStore instead.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

interface StoreBindingHost :
    StateBinder<ApplicationState> {

    fun store(): Store<ApplicationState> {
        return GroundApp.getInstance().store
    }

    fun createStore(): Store<ApplicationState> = store()

    override fun storeOf(): Store<ApplicationState> {
        return currentStore()
    }
}
