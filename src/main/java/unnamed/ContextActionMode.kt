/*
 * Starts a floating action mode over the view and reports state 1 while it runs and 2 otherwise;
 * finish resets the state to 2 and drops the mode, so the next show starts a new one.
 */
package unnamed

import android.view.ActionMode
import android.view.View

class ContextActionMode(private val view: View) : ActionModeController {

    private var actionMode: ActionMode? = null
    private val params = ActionModeParams()

    // 2 while no action mode is shown, 1 once one has been started
    private var actionModeState = 2

    override fun currentState(): Int = actionModeState

    override fun finish() {
        actionModeState = 2
        actionMode?.finish()
        actionMode = null
    }

    override fun show(
        anchorRect: Rect2,
        onPrimaryButtonClicked: () -> Unit,
        onSecondaryButtonClicked: () -> Unit,
        onTertiaryButtonClicked: () -> Unit,
        onQuaternaryButtonClicked: () -> Unit
    ) {
        // The same params object is handed to the callback when the mode starts, so a repeat call
        // only rewrites it and invalidates the running mode rather than starting a second one.
        params.rect = anchorRect
        params.onPrimary = onPrimaryButtonClicked
        params.onSecondary = onSecondaryButtonClicked
        params.onTertiary = onTertiaryButtonClicked
        params.onQuaternary = onQuaternaryButtonClicked

        if (actionMode == null) {
            actionModeState = 1
            actionMode = ActionModeStarter.start(view, ActionModeCallback(params), ActionMode.TYPE_FLOATING)
        } else {
            actionMode?.invalidate()
        }
    }
}
