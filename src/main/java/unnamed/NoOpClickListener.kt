package unnamed

import android.view.View

/**
 * Takes a click and does nothing with it, so the click goes no further.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
