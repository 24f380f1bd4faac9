/*
 * Returning false leaves every touch unconsumed, so it continues on to the view's own touch
 * handling.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Touches on the map picker's container: the map view takes its gestures itself, so they are
 * passed on untouched.
 */
class MapTouchListener(private val controller: LocationMapController) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
