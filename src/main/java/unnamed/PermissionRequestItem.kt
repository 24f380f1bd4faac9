package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

/**
 * One runtime permission request of the activity (equal to another for the same handler); the
 * user's answer goes to the store as the handler's result action.
 */
data class PermissionRequestItem(val handler: PermissionHandler) {

    private var launcher: ActivityResultLauncher<String>? = null

    fun register(registry: ActivityResultRegistry, owner: LifecycleOwner) {
        launcher = registry.register(
            "permission_" + handler.permission.slug, owner, ActivityResultContracts.RequestPermission()
        ) {
            ActionDispatcher.dispatch(handler.result(PermissionPrompt().stateOf(owner as Activity, handler.permission)))
        }
    }

    fun launch() {
        launcher!!.launch(handler.permission.manifestName)
    }
}
