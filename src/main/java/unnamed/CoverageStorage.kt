/*
 * Opens the private preferences file named coverage once, at construction, and exposes it
 * unchanged.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The preferences the city coverage registry is kept in. */
class CoverageStorage(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("coverage", Context.MODE_PRIVATE)
}
