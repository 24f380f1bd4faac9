/*
 * An ActionSheetView2 set up for the GoOnline sheet. Its selector yields the sheet state only
 * while that state is GoOnline. Its model has a title, a button that dispatches
 * GoOnlineAction.Check, a cancel button that dispatches CloseActionSheet, and GoOnlineContent to
 * fill the options area. callback is passed on to the base unchanged.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.online.GoOnlineAction

/**
 * The go-online sheet, shown while the store's action sheet is GoOnline: its button starts the
 * go-online checks; leaving it without going online runs [callback].
 */
internal class GoOnlineActionSheet(
    activity: AppCompatActivity,
    group: ViewGroup,
    callback: () -> Unit
) : ActionSheetView2<ActionSheetState.GoOnline>(
    activity,
    group,
    { it.actionSheetState as? ActionSheetState.GoOnline },
    {
        // The model ignores the state it is given and reads its strings from the activity, so it
        // is the same every time the sheet shows.
        ActionSheetModel(
            title = activity.getString(R.string.go_online_sheet_title),
            primaryButton = ActionSheetButton(
                activity.getString(R.string.button_go_online),
                action = GoOnlineAction.Check
            ),
            secondaryButton = ActionSheetButton(
                activity.getString(R.string.action_sheet_button_cancel),
                action = ActionSheetAction.CloseActionSheet
            ),
            optionsViewHolderFactory = GoOnlineContent
        )
    },
    callback
) {

    /** The sheet's vehicle and service rows. */
    object GoOnlineContent : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            GoOnlineContentView(activity, container)
    }
}
