/*
 * Supplies the view and model for the feature-toggles action sheet. The view is built from the
 * parent group alone, and the model carries the title, a Save confirm button and a close divider
 * above it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

internal class FeatureTogglesSheetFactory(override val context: Context) :
    ActionSheetProvider<ActionSheetState.FeatureToggles>, ContextOwner {

  override fun createView(activity: AppCompatActivity, group: ViewGroup?): View =
      FeatureTogglesView(group)

  override fun createModel(toggles: ActionSheetState.FeatureToggles): ActionSheetModel {
    val button = ActionSheetButton(
        text = "Save",
        action = FeatureTogglesAction.EmptyEvent
    )

    // This factory is passed as the ContextOwner that closeButton needs.
    val divider = closeButton(this)

    return ActionSheetModel(
        title = "Feature toggles",
        factory = this,
        confirmButton = button,
        dividerAbove = divider
    )
  }
}
