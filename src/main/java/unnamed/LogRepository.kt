package unnamed

/**
 * The app's log files and their upload for support.
 */
interface LogRepository {
    /**
     * Starts sending the logs of [driverId]; the result reaches [callback]. False when nothing was
     * sent: there are no logs or no upload host.
     */
    fun upload(driverId: String, callback: UploadCallback): Boolean

    /** Drops the archives of earlier uploads. */
    fun reset()

    /** Cancels an upload still running. */
    fun close()
}
