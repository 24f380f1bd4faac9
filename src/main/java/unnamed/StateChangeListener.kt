/*
 * Declares adding and removing ActionCallbacks listeners and dispatching a deferred action.
 */
package unnamed

interface StateChangeListener
{
  fun addListener(listener: ActionCallbacks)
  fun removeListener(listener: ActionCallbacks)
  fun dispatch(action: () -> Unit)
}
