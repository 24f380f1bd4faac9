/*
 * Click callback that dispatches its stored Action2 through ActionDispatcher and returns Unit.
 */
package unnamed

import android.view.View

class ViewClickHandler
  constructor(@JvmField val action: Action2) : Function1<View, Unit?> {

  override fun invoke(view: View) {
    ActionDispatcher.dispatch(action)
    return Unit
  }
}
