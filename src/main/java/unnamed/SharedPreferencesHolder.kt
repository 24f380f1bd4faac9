/*
 * Opens the private preferences file named after the package with a "_preferences" suffix, using a
 * context that outside code assigns once.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences. The application sets [context] first thing in onCreate.
 */
object SharedPreferencesHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * call below depends on that assignment.
     */
    lateinit var context: Context

    val instance: SharedPreferencesHolder get() = this

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = getPreferences()
}
