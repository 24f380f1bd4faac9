// Stand-in for Firebase Remote Config's continuation that hands a stored defaults container on.
package unnamed

import com.google.android.gms.tasks.Continuation

object MapTransforms {
    val DIRECT = Continuation<ConfigContainer, ConfigContainer> { it.result }
}
