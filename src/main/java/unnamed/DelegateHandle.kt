package unnamed

/**
 * A handle a [CalendarWrapper] can wrap.
 */
interface DelegateHandle
