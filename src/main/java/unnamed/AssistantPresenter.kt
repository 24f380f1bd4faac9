package unnamed

import android.content.Context
import com.ixratia.groundio.R

/** Builds the assistant page's view models that need the context's strings. */
class AssistantPresenter(private val context: Context) {
    /** Shown when the payout methods failed to load or are not what the driver's country takes. */
    fun fallbackViewModel(): AssistantViewModel = AssistantViewModel.Error(context.getString(R.string.label_error_generic))
}
