/*
 * A shared, stateless click listener: any click, on any view, dispatches SupportAction.ShowFaq.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.home.support.SupportAction

/**
 * Opens the support FAQ.
 */
class FaqClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActionDispatcher.dispatch(SupportAction.ShowFaq)
    }

    companion object {
        @JvmField
        val INSTANCE = FaqClickListener()
    }
}
