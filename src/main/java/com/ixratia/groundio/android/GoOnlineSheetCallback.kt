package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import unnamed.ActionDispatcher

/**
 * Runs when the go-online sheet is left without going online: it closes the sheet in the store.
 */
object GoOnlineSheetCallback : () -> Unit {

    override operator fun invoke() {
        ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
    }
}
