/*
 * Names the Google datatransport runtime Clock interface TimeSource.
 */
package unnamed

typealias TimeSource = com.google.android.datatransport.runtime.time.Clock
