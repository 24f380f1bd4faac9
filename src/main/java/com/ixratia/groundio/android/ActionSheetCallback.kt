package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import unnamed.ActionDispatcher

/**
 * Runs when an action sheet is left without a choice: it closes the sheet in the store.
 */
object ActionSheetCallback : () -> Unit {

    override operator fun invoke() {
        ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
    }
}
