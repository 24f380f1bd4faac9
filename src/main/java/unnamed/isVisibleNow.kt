package unnamed

import android.view.View

/** Whether the view shows now: visible and not faded out. */
val View.isVisibleNow: Boolean get() = visibility == View.VISIBLE && alpha > 0f
