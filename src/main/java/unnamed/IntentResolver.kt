/*
 * Asks the package manager; a null result means no installed activity takes the intent.
 */
package unnamed

import android.content.Context
import android.content.Intent

/** Whether some app on the device takes the intent. */
object IntentResolver {
    fun isResolvable(intent: Intent, context: Context): Boolean = intent.resolveActivity(context.packageManager) != null
}
