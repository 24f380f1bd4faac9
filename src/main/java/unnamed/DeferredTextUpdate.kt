/*
 * Runs before the owner's title is drawn: it sets the text on the title, and moves any text over
 * two lines to the message view while hiding the title.
 */
package unnamed

import android.view.View

internal class DeferredTextUpdate(val view: View, val owner: ActionSheetView2<*>, val text: String) : Runnable {
  override fun run() {
    view.width
    view.height
    owner.titleView.text = text
    if (owner.titleView.lineCount > 2) {
      owner.messageView.text = text
      owner.titleView.visibility = View.GONE
      owner.messageView.visibility = View.VISIBLE
    } else {
      owner.titleView.visibility = View.VISIBLE
      owner.messageView.visibility = View.GONE
    }
  }
}
