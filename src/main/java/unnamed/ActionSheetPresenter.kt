package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** Gives the action sheets their texts and standard buttons from the activity's resources. */
class ActionSheetPresenter(val activity: AppCompatActivity) : ContextOwner {

    override val context: Context get() = activity
}
