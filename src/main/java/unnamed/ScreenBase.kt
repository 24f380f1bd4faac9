/*
 * Inflates the shared title-bar frame during construction. It writes the resolved title into that
 * frame and inflates the given content layout into its content slot.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * A full screen: a title bar over the content layout.
 */
open class ScreenBase(
    container: ViewGroup,
    titleRes: Int,
    contentLayout: Int
) : LayoutHolder(container, R.layout.view_screen_base) {

    /**
     * Declared before init, so it is already resolved when init writes it.
     */
    val title: String = context.getString(titleRes)

    val viewGroup: ViewGroup get() = view as ViewGroup

    /**
     * These getters look the view up again on each access.
     */
    val nameView: TextView get() = view.findViewById(R.id.screen_base_title)

    fun <T : View> findView(id: Int): T = view.findViewById(id)

    val contentView: ViewGroup get() = view.findViewById(R.id.screen_base_content)

    /** The screen lies over others: its content takes the touches, so none fall through. */
    fun screenInit(content: View) {
        content.isClickable = true
    }

    init {
        view.findViewById<TextView>(R.id.screen_base_title).text = title
        // With attachToRoot true, the content is added as a child of the slot.
        LayoutInflater.from(context).inflate(contentLayout, view.findViewById(R.id.screen_base_content), true)
    }
}
