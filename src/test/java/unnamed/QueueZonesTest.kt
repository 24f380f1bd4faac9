/*
 * Runs the driver-state feature against a fresh stub backend, with real Retrofit calls and a store
 * whose reducer only records actions. A token issued for d1 is saved in the account store, so the
 * API calls are made as d1. Dispatching a loaded driver should then produce one
 * QueueZonesAction.Success carrying the city's zones, which the test polls for up to five seconds.
 */
package unnamed

import com.google.gson.Gson
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.queuezone.QueueZonesAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QueueZonesTest {

    /**
     * Each test starts its own backend, and stop() shuts it down afterwards.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun loadedDriverBringsItsCitysQueueZonesToTheStore() {
        val storage = AccountStore(RuntimeEnvironment.getApplication())
        // Saves d1's issued token so backendRetrofit's requests carry d1's authorisation.
        storage.setAuth(AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1"), UserToken::class.java)))
        val api = backendRetrofit(backend, storage).create(DriverApiService::class.java)
        val actions = mutableListOf<Action>()
        val store = Store(ApplicationState(CurrentScreenState.Splash), object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState) = state.also { actions += action }
        })
        ActionDispatcher.store = store
        // The feature builds its presenter from the API service.
        store.subscribe<NavigationAction>(DriverStateFeature { MdtPresenter(api, it) })

        store.dispatch(DriverStateAction.Done(Driver(id = "d1")))
        val looper = shadowOf(RuntimeEnvironment.getApplication().mainLooper)
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper until any QueueZonesAction is recorded or five seconds pass.
        while (actions.none { it is QueueZonesAction } && System.currentTimeMillis() < deadline) looper.idle()
        // Exactly one Success is expected, with the zones lhr and kgx in that order.
        assertEquals(listOf("lhr", "kgx"), actions.filterIsInstance<QueueZonesAction.Success>().single().zones.map { it.id })
    }
}
