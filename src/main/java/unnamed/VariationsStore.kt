/*
 * Opens the app-private SharedPreferences file named variations once, at construction.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class VariationsStore(
    context: Context
) {

    val variationsPrefs: SharedPreferences =
        context.getSharedPreferences("variations", Context.MODE_PRIVATE)
}
