// Stand-in for Firebase Remote Config's metadata client (settings and fetch times in preferences).
package unnamed

import android.content.SharedPreferences

class ConfigMetadata(val store: SharedPreferences)
