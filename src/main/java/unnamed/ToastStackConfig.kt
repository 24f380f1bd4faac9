package unnamed

/**
 * How long each toast stays before it is dismissed.
 */
class ToastStackConfig(val durationMs: Long = 3000L)
