package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

/**
 * Gives the action sheets their texts and standard buttons from the activity's resources, and the
 * presenters of the sheets that build their own models.
 */
class ActionSheetPresenter(val activity: AppCompatActivity) : ContextOwner {

    override val context: Context get() = activity

    val fraudDialogFactory = FraudDialogFactory(this)

    val rideOfferPresenter = RideOfferPresenter(this)

    val debugPresenter = DebugPresenter(this)

    internal val featureToggles = FeatureTogglesSheetFactory(activity)

    fun Int.getString(): String = context.getString(this)

    /** A button that only closes the sheet, under the given label. */
    fun labelButton(textRes: Int): ActionSheetButton =
        ActionSheetButton(textRes.getString(), ActionSheetAction.CloseActionSheet)

    fun cancelButton(): ActionSheetButton = labelButton(R.string.action_sheet_button_cancel)

    fun closeButton(): ActionSheetButton = closeButton(this)
}
