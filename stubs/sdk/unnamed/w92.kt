// Stand-in for the Sendbird SDK's network watcher (w92): keeps the app context it is started with.
package unnamed

import android.content.Context

object w92 {
    var context: Context? = null

    @JvmStatic
    fun V(appContext: Context) {
        context = appContext
    }
}
