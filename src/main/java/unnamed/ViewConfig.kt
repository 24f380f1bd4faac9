/*
 * Holds a context, a slot number, a scale starting at 1 and an optional calendar wrapper.
 */
package unnamed

import android.content.Context

class ViewConfig(val context: Context, val slot:Int) {
    var scale : Float = 1.0f
    var calendar: CalendarWrapper? = null
}
