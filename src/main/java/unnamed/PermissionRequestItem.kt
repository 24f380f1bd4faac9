/*
 * Runs one runtime permission request through the activity result API. register must run first to
 * create the launcher. launch records the showing action sheet, and the callback reads the state
 * again and reports it through answer.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/**
 * One runtime permission request of the activity (equal to another for the same handler); the
 * user's answer goes to the store as the handler's result action. The sheet showing when Android
 * asks stays while it asks, and closes with the answer unless the answer put another in its place.
 */
data class PermissionRequestItem(val handler: PermissionHandler) {

    /**
     * Null until register; launch throws on the !! if register was never called.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    /**
     * The sheet showing when launch was called; it is compared by identity when the answer comes.
     */
    private var sheet: ActionSheetState? = null

    /**
     * The registry key includes the permission's slug, so two items for the same permission share
     * a key.
     */
    fun register(registry: ActivityResultRegistry, owner: LifecycleOwner) {
        launcher = registry.register(
            "permission_" + handler.permission.slug, owner, ActivityResultContracts.RequestPermission()
        ) {
            // The callback's granted flag is not used; the state is read again so a refusal
            // carries the rationale flag.
            answer(sheet, handler.result(PermissionPrompt().stateOf(owner as Activity, handler.permission)))
        }
    }

    /**
     * Precondition: register has run for this item; otherwise the !! below throws.
     */
    fun launch() {
        sheet = GroundApp.instance.store.state.actionSheetState
        launcher!!.launch(handler.permission.manifestName)
    }

    companion object {
        /** Dispatches [result]; [sheet], if still the very one showing, then closes (one shown again by the result stays). */
        fun answer(sheet: ActionSheetState?, result: Action) {
            ActionDispatcher.dispatch(result)
            // Identity, not equality: the sheet closes only if it is the very object still shown,
            // so a sheet the result dispatch just opened stays. A null sheet never closes
            // anything.
            if (sheet != null && GroundApp.instance.store.state.actionSheetState === sheet) {
                ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
            }
        }
    }
}
