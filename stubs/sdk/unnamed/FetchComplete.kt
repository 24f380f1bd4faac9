// Stand-in for Firebase Remote Config's fetch listener: activates the fetched values.
package unnamed

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FetchComplete(private val component: RemoteConfigComponent) : OnCompleteListener<ConfigContainer> {
    override fun onComplete(task: Task<ConfigContainer>) {
        if (task.isSuccessful) {
            component.parameterHandler.activatedCache.put(task.result)
        } else {
            Log.w("FirebaseRemoteConfig", "Fetch failed.", task.exception)
        }
    }
}
