/*
 * Lifecycle listener that also receives open locations and expansion changes.
 */
package unnamed

interface ToggleCallbacks : LifecycleListener {

    fun setOnOpenListeners(from: GioLocation, to: GioLocation?)
    fun onExpandedChanged(shouldExpand: Boolean)
}
