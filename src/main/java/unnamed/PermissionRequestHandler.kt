/*
 * Handles a permission request action. It finds the handler for that request, reports the state at
 * once if the permission is already granted, and otherwise starts the system request, whose answer
 * comes back through PermissionRequestItem.
 */
package unnamed

import android.app.Activity
import com.ixratia.commons.permission.PermissionResultHandler

/**
 * Requests the permission an action asks for, unless it is granted already; then the granted
 * state is reported at once.
 */
class PermissionRequestHandler(
    private val activity: Activity,
    private val config: PermissionConfig,
    private val results: PermissionResultHandler,
    private val prompt: PermissionPrompt
) : (PermissionAction) -> Unit {

    override fun invoke(action: PermissionAction) {
        // An action with no matching handler is ignored without a message.
        val handler = config.handlers.firstOrNull { it.request == action } ?: return
        val state = prompt.stateOf(activity, handler.permission)
        if (state == PermissionState2.Granted) {
            // Reports a granted permission right away, using the sheet showing now, so that sheet
            // closes unless the result replaces it.
            PermissionRequestItem.answer(GroundApp.instance.store.state.actionSheetState, handler.result(state))
        } else {
            results.launch(PermissionRequestItem(handler))
        }
    }
}
