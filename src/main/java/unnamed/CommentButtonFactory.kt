/*
 * Each call builds a new WebPageHost with a comment layout offset, sets its comment icon image and
 * makes clicks show the support conversation.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import com.ixratia.groundio.R

class CommentButtonFactory(private val parent: ViewGroup) : () -> ScreenBase {
    override fun invoke(): ScreenBase = WebPageHost(parent, layoutOffset = CommentLayoutFactory(parent)).apply {
        commentIcon.value.apply {
            setImageResource(R.drawable.comment_filled_m_white)

            onClick(CommentClickListener(ShowSupportConversation))
        }
    }
}
