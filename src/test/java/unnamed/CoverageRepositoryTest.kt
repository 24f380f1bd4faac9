/*
 * Checks how CoverageRepository finds a city's center. It can use cities bundled with the app, the
 * list downloaded from a local Backend, or a list saved in preferences, and it falls back to a
 * fixed city when none of them has the id. The constructor signs driver d1 in, so the DriverApi
 * calls carry a token. The repository takes a locale supplier and a trampoline scheduler, so its
 * own scheduled work runs at once on the calling thread. The download itself finishes on the HTTP
 * client's threads.
 */
package unnamed

import com.google.gson.Gson
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoverageRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend().start()
    private val api: DriverApi
    private val london = GeoPoint(51.5074, -0.1278)
    private val paris = GeoPoint(48.8566, 2.3522)

    init {
        val storage = AccountStore(context)
        // The token JSON the backend issues is parsed into a UserToken and stored, so the client
        // built next sends it with each request.
        storage.setAuth(AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1"), UserToken::class.java)))
        api = backendRetrofit(backend, storage).create(DriverApi::class.java)
    }

    @After
    fun stop() = backend.shutdown()

    private fun repository(country: String = "") =
        CoverageRepository(context, api, { Locale("", country) }, Schedulers.trampoline())

    /** The download runs on the HTTP client's threads; waits for its result to show. */
    private fun awaitCenter(repository: CoverageRepository, cityId: String, expected: GeoPoint): GeoPoint {
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5000 ms. On timeout it returns the last lookup, so the
        // assertion shows what was actually found.
        while (repository.findCenter(cityId) != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return repository.findCenter(cityId)
    }

    @Test
    fun bundledCitiesServeUntilTheServersListArrives() {
        // With the backend down before the repository is built, the download fails and only
        // bundled data can answer.
        backend.shutdown()
        val offline = repository(country = "FR")
        assertEquals(london, offline.findCenter("london"))
        // Paris isn't bundled and the server can't be reached: the fixed fallback city.
        assertEquals(Cities.FINAL_FALLBACK_CITY.center, offline.findCenter("paris"))
    }

    @Test
    fun theServersListReplacesTheBundledOne() {
        val repository = repository(country = "GB")
        assertEquals(paris, awaitCenter(repository, "paris", paris))
        // With region GB, an id missing from the list resolves to london, not to the fixed
        // fallback city.
        assertEquals(london, repository.findCenter("unknown"))
    }

    @Test
    fun savedCitiesAreRefreshedOnlyWhenStaleOrFromAnOlderVersion() {
        val saved = """{"cities": {"rome": {"id": "rome", "center": {"latitude": 41.9, "longitude": 12.5}}}}"""
        val prefs = CoverageStorage(context).preferences
        // The saved list's key carries the same app version as last_update_app_version, and the
        // timestamp is now, so the repository treats the saved list as fresh and uses it without
        // downloading.
        prefs.edit().putString("cities_3300100", saved).putInt("last_update_app_version", 3300100)
            .putLong("last_update_time", System.currentTimeMillis()).commit()
        val fresh = repository()
        assertEquals(GeoPoint(41.9, 12.5), fresh.findCenter("rome"))

        // An older saved version counts as stale, so a new repository downloads the list and can
        // serve paris.
        prefs.edit().putInt("last_update_app_version", 3300000).commit()
        assertEquals(paris, awaitCenter(repository(), "paris", paris))
        // A missing timestamp also counts as stale and forces a download.
        prefs.edit().putInt("last_update_app_version", 3300100).remove("last_update_time").commit()
        assertEquals(paris, awaitCenter(repository(), "paris", paris))
        // The first repository, built while the saved data was fresh, never downloaded, so paris
        // is unknown to it and gives the fixed fallback.
        assertEquals(Cities.FINAL_FALLBACK_CITY.center, fresh.findCenter("paris"))
    }
}
