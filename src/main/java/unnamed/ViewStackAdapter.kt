/*
 * Lets a ViewStackFrameLayout act as a ViewHost. The current view is the last-added child, or null
 * when the layout has no children.
 */
package unnamed

import android.view.View
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout

class ViewStackAdapter(
    private val layout: ViewStackFrameLayout
) : ViewHost {
    override fun getView(): View? {
        if (layout.childCount == 0) return null
        return layout.getChildAt(layout.childCount - 1)
    }

    override fun addView(view: View) {
        layout.addView(view)
    }

    override fun removeView(view: View) {
        layout.removeView(view)
    }
}
