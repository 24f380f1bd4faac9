/*
 * Callbacks for view attach and detach, window token changes, extracted text updates and scroll
 * changes; view, binder and text arguments may be null.
 */
package unnamed

import android.os.IBinder
import android.view.View
import android.view.inputmethod.ExtractedText

interface ViewListener {

    fun onViewAttached(view: View?)

    fun onViewDetached(view: View?)

    fun onWindowTokenChanged(binder: IBinder?)

    fun onExtractedTextUpdated(view: View?, token: Int, text: ExtractedText?)

    fun onScrollChanged(view: View?, l: Int, t: Int, oldl: Int, oldt: Int)
}
