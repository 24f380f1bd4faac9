/*
 * Builds the debug menu's action sheet model: a titled sheet whose buttons dispatch the
 * change-environment and feature-toggle actions, with the shared cancel button as the secondary
 * one.
 */
package unnamed

import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/**
 * The debug menu: it opens the debug sheets. Like the other debug sheets its texts are literal
 * English, not resources.
 */
class DebugPresenter(private val presenter: ActionSheetPresenter) {

    /**
     * with(presenter) brings cancelButton() into scope from the wrapped ActionSheetPresenter.
     */
    fun createModel(state: ActionSheetState.DebugMenu): ActionSheetModel = with(presenter) {
        ActionSheetModel(
            title = "Debug menu",
            tertiaryButton = ActionSheetButton("Change environment", ActionSheetAction.ChangeEnvironment),
            primaryButton = ActionSheetButton("Feature toggles", ActionSheetAction.ShowFeatureToggles),
            secondaryButton = cancelButton()
        )
    }
}
