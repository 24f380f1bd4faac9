package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Takes every touch from the list's items while the list is in progress. */
private object ProgressTouchBlocker : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
}

/** While in progress the list is dimmed and takes no taps. */
var RecyclerView.progress: Boolean
    get() = !isEnabled
    set(value) {
        isEnabled = !value
        alpha = if (value) 0.5f else 1f
        removeOnItemTouchListener(ProgressTouchBlocker)
        if (value) addOnItemTouchListener(ProgressTouchBlocker)
    }
