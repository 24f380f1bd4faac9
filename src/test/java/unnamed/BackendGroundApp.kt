/*
 * Gives Robolectric tests a GroundApp wired to one shared Backend, plus helpers that drive it. The
 * helpers wait on the main looper, sign a driver in, launch through the launcher, reach Home with
 * the MDT service started, and accept a ride offered over the socket. They assume the app runs as
 * BackendGroundApp, whose onCreate points the app at that same Backend.
 */
package unnamed

import android.os.Looper
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.launch.LaunchActivity
import com.ixratia.groundio.service.MdtService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.Backend

/**
 * The app as the manifest starts it, with its host config setting naming the backend stand-in
 * before it starts (one stand-in per sandbox, as the app's ServiceLocator is built once).
 */
class BackendGroundApp : GroundApp() {
    override fun onCreate() {
        // Written with commit, which is synchronous, and before super.onCreate, so the app finds
        // the Backend's config when it sets up.
        getSharedPreferences("host_config", MODE_PRIVATE).edit()
            .putString("last_config", backend.hostConfig()).commit()
        // FileProvider keeps each authority's roots for the JVM, while each test's app has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.onCreate()
    }

    /** Robolectric ends each test's app here: its middlewares stop, so no poll of theirs reaches a later test's store. */
    override fun onTerminate() {
        store.middlewares.items.forEach { it.middleware.stop() }
        super.onTerminate()
    }

    companion object {
        /**
         * Started lazily on first use and then kept for the rest of the sandbox.
         */
        val backend by lazy { Backend().start() }
    }
}

/** Runs the main looper, giving the stand-in's threads time, until [done] or [seconds] pass. */
fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
    val until = System.currentTimeMillis() + seconds * 1000
    // A do-while, so the looper runs at least once even if done is already true. Each round moves
    // the looper's clock 50 ms ahead so delayed posts fire, and the real sleep gives the Backend's
    // threads time to answer.
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < until)
}

/** Signs [driverId] in with a token the backend stand-in issued, as a verified PIN leaves it. */
fun signIn(driverId: String, backend: Backend = BackendGroundApp.backend) = ServiceLocator.tokens.setAuth(
    AccessTokenResponse.from(Gson().fromJson(backend.issueToken(driverId), UserToken::class.java))
)

/** Starts the manifest's launcher and the single activity that it starts, as a phone does. */
fun launchApp(): SingleScreenActivity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let {
    // The intent the launcher started opens SingleScreenActivity.
    Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
}

/** Signs d1 in and starts the app from the launcher on Home, with the MDT service its start asks for, given time to connect. */
fun homeWithSocket(): Pair<SingleScreenActivity, ServiceController<MdtService>> {
    signIn("d1")
    val activity = launchApp()
    ActionDispatcher.dispatch(CurrentScreenAction.StartHome())
    val app = RuntimeEnvironment.getApplication()
    // Built from the service intent the app started, then created and started with start id 1.
    val service = Robolectric.buildService(MdtService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    // Never done, so this always waits the full 10 s.
    awaitMain { false }
    return activity to service
}

/** Has the backend stand-in offer d1 the ride [offer] over the socket, and accepts it once the app shows it. */
fun acceptOfferedRide(offer: JsonObject) {
    val store = (RuntimeEnvironment.getApplication() as GroundApp).store
    BackendGroundApp.backend.offerRide("d1", offer)
    awaitMain { StateSelectors.rideOfferState(store.state) != null }
    // The offer's JSON must carry rideId and offer_id, which name the ride to accept.
    ActionDispatcher.dispatch(RideOfferAction.DoRideAccept(offer.get("rideId").asString, offer.get("offer_id").asString))
    awaitMain { StateSelectors.currentRide(store.state) != null }
}
