// Stand-in for the Sendbird SDK's debug logger (sb2).
package unnamed

import android.util.Log

object sb2 {
    @JvmStatic
    fun V(format: String, vararg args: Any?) {
        Log.d("SendBird", String.format(format, *args))
    }
}
