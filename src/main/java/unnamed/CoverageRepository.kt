/*
 * Keeps the list of cities that is used to choose a map centre. On construction it restores a
 * cached copy from storage, or reads a bundled JSON asset if no copy is stored. A download is
 * scheduled when nothing is stored, when the stored copy came from a lower app version, or when it
 * is more than a day old. The downloaded list replaces the in-memory cities on subscribeScheduler,
 * and findCenter reads whichever list is current.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import unnamed.JsonTypeAdapters.GSON
import java.io.IOException
import java.io.InputStreamReader
import java.time.Duration
import java.time.Instant
import java.util.Locale

internal class CoverageRepository(
    private val context: Context,
    private val api: DriverApi,
    private val localeProvider: () -> Locale,
    private val subscribeScheduler: Scheduler) {

    private val storage = CoverageStorage(context)

    /**
     * Has no initializer, so every branch of init must assign it before construction finishes;
     * saveCities replaces it later.
     */
    private var cities: Cities

    companion object {
        private val CACHE_DURATION = Duration.ofDays(1)
    }

    init {
        val prefs = storage.preferences

        // A missing preference gives null here, which sends construction down the bundled-asset
        // branch.
        val cities = prefs.getString("cities_3300100", null)?.let {
            GSON.fromJson(it, Cities::class.java)
        }

        if (cities != null) {
            ErrorReporter.logger.log("Coverage data saved, retrieving it...")
            this.cities = cities

            val lastUpdateAppVersion = prefs.getInt("last_update_app_version", 0)
            // A stored time of 0 or less becomes null, which counts as expired; a copy saved 25
            // hours ago is before now minus one day, so it is expired too.
            val lastUpdateTime = prefs.getLong("last_update_time", 0)
                    .takeIf { it > 0 }
                    ?.let { Instant.ofEpochMilli(it) }
            val isExpired = lastUpdateTime == null || lastUpdateTime.isBefore(Instant.now().minus(CACHE_DURATION))

            // Refresh data saved by an older app version or older than the cache duration
            if (lastUpdateAppVersion < 3300100 || isExpired) {
                scheduleCoverageDownload()
            }
        } else {
            ErrorReporter.logger.apply {
                log("Coverage data is not saved, loading bootstrap version")

                log("Loading bundled cities from resources...")
                // A failure to open the asset is rethrown unchecked, so construction fails instead
                // of leaving cities unassigned.
                val cityJson = InputStreamReader(try {
                    context.assets.open("bundled/default_cities.json")
                } catch (e: IOException) {
                    throw RuntimeException("Can't open bundled default cities", e)
                })
                this@CoverageRepository.cities = GSON.fromJson(cityJson, Cities::class.java)
            }

            scheduleCoverageDownload()
        }
    }

    fun findCenter(cityId: String): GeoPoint {
        // Falls back in order: the city with this id, then a city matching the locale's country
        // (an empty string is passed when the country is null), then the fixed fallback city.
        return (cities.findCityById(cityId)
            ?: cities.findCityByCountryCode(localeProvider().country ?: "")
            ?: Cities.FINAL_FALLBACK_CITY).center
    }

    private fun scheduleCoverageDownload() {
        ErrorReporter.logger.log("Scheduling downloading of coverage data...")
        // The mapped result is delivered on subscribeScheduler and passed to saveCities.
        MappedObservable(api.getCities(), CitiesMapper, false)
            .observeOn(subscribeScheduler)
            .subscribe(this::saveCities)
    }

    /**
     * Only the in-memory list is replaced; nothing here writes it to storage.
     */
    private fun saveCities(cities: Cities) {
        this.cities = cities
    }

}
