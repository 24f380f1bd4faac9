/*
 * Appends entries under numbered keys, with a count of how many there are.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Keeps the journey log, one entry per journey action, in order, in [storage].
 */
class JourneyTracker(val storage: SharedPreferences) {

    fun record(entry: String) {
        val count = storage.getInt("journey_count", 0)
        // With a count of 2, this writes journey_2 and sets journey_count to 3, both in one apply.
        storage.edit().putString("journey_$count", entry).putInt("journey_count", count + 1).apply()
    }
}
