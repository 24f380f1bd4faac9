/*
 * Callback contracts for settings updates, and for a reader that reports header frames and
 * settings frames.
 */
package unnamed

interface ConnectionListener {

    fun onSettings(settings: Observer)

    interface ReaderCallback {

        fun onHeaders(header: ErrorInfo, associateStreams: Boolean)

        fun onSettingsFrame(settings: Observer, next: Identity)
    }
}
