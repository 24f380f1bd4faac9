/*
 * A single shared listener that returns true for every event, the down event included, and so
 * claims the whole gesture.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch, so the view and its children get none.
 */
object BlockingTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
