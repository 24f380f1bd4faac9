package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

class MessageBannerView(context: Context) : BaseMessageView(context), MessageViewContract {

    override fun getMessageClickableView(): MessageBannerView {
        return this
    }

    override fun getMessageCloseButtonView(): TextView = closeButton

    override fun getMessageButtonViews(maxButtonCount: Int): List<View> {
        // Exposes the single action button only when at least one button is allowed; otherwise
        // empty.
        return if (maxButtonCount > 0) mutableListOf(actionButton) else ArrayList()
    }

    /**
     * Reports insets as applied while applyWindowInsets ignores them, so none are processed.
     */
    override fun hasAppliedWindowInsets(): Boolean {
        return true
    }

    override fun applyWindowInsets(insets: InsetsSnapshot) {}

    fun setupDirectionalNavigation(originalDirection: Int) {}

    init {
        // Clicks on the action button are swallowed by a no-op listener.
        actionButton.setOnClickListener(NoOpClickListener)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
