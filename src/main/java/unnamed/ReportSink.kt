package unnamed

/**
 * Accepts report messages and can return an optional snapshot string.
 */
interface ReportSink {
    fun report(message: String)
    fun snapshot(): String?
}
