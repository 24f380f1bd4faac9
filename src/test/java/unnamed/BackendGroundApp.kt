package unnamed

import android.os.Looper
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.launch.LaunchActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/**
 * The app as the manifest starts it, with its host config setting naming the backend stand-in
 * before it starts (one stand-in per sandbox, as the app's ServiceLocator is built once).
 */
class BackendGroundApp : GroundApp() {
    override fun onCreate() {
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
        val backend by lazy { Backend().start() }
    }
}

/** Runs the main looper, giving the stand-in's threads time, until [done] or ten seconds pass. */
fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < until)
}

/** Signs [driverId] in with a token the backend stand-in issued, as a verified PIN leaves it. */
fun signIn(driverId: String) = ServiceLocator.tokens.setAuth(
    AccessTokenResponse.from(Gson().fromJson(BackendGroundApp.backend.issueToken(driverId), UserToken::class.java))
)

/** Starts the manifest's launcher and the single activity that it starts, as a phone does. */
fun launchApp(): SingleScreenActivity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let {
    Robolectric.buildActivity(SingleScreenActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
}
