/*
 * Adapts the in-app modal view to the Braze immersive message view contract. The view itself is
 * the clickable area, closeButton is the close view and actionButton is the only button. Insets
 * are reported as already applied, and the inset and directional navigation calls do nothing.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import com.braze.ui.inappmessage.views.IInAppMessageImmersiveView as MessageViewContract
import com.ixratia.groundio.R

class MessageBannerView(context: Context) : InAppModalView(context, GroundApp.getInstance().coreComponent.imageLoader, R.layout.view_in_app_modal), MessageViewContract {

    override val messageClickableView: MessageBannerView
        get() = this

    override val messageCloseButtonView: TextView
        get() = closeButton

    override fun getMessageButtonViews(maxButtonCount: Int): List<View> {
        // Returns at most one button; a count of zero or less gives an empty list.
        return if (maxButtonCount > 0) mutableListOf(actionButton) else ArrayList()
    }

    override var hasAppliedWindowInsets: Boolean
        get() = true
        set(value) {}

    override fun applyWindowInsets(insets: InsetsSnapshot) {}

    override fun setupDirectionalNavigation(originalDirection: Int) {}

    init {
        actionButton.setOnClickListener(NoOpClickListener)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
