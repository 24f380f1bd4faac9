/*
 * Static holder: getInstance returns null until setInstance is first called, and each later
 * setInstance replaces the held value.
 */
package unnamed

import android.content.Context

/** The one holder of the app's first activity context, set once. */
class AppSingleton(val context: Context, val extra: Any?) {
    companion object {
        private var instance: AppSingleton? = null

        fun getInstance(): AppSingleton? = instance

        fun setInstance(singleton: AppSingleton) {
            instance = singleton
        }
    }
}
