package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction

/** The button that only closes the sheet. */
fun closeButton(owner: ContextOwner): ActionSheetButton =
    ActionSheetButton(owner.context.getString(R.string.button_close), ActionSheetAction.CloseActionSheet)
