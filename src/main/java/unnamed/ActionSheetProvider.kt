package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/** Builds one kind of action sheet: its model from the sheet state, and its own content view. */
interface ActionSheetProvider<S : ActionSheetState> {

    fun createView(activity: AppCompatActivity, group: ViewGroup?): View

    fun createModel(state: S): ActionSheetModel
}
