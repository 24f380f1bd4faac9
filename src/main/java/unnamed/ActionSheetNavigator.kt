package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/**
 * Holds the action sheet shown in the activity's sheet container: [handler] builds the sheet for a
 * state, [current] is the sheet on screen and [currentState] the state it was built for.
 */
class ActionSheetNavigator(
    val container: ViewGroup,
    val handler: (ViewGroup, ActionSheetState) -> SheetView
) {
    var current: SheetView? = null

    var currentState: ActionSheetState? = null
}
