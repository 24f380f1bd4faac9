/*
 * A closed set of load events: refresh, retry and dismiss, each a singleton.
 */
package unnamed

sealed class LoadEvent {
    object Refresh : LoadEvent()
    object Retry : LoadEvent()
    object Dismiss : LoadEvent()
}
