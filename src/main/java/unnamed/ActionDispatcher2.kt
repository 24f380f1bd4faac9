package unnamed

import java.time.format.DateTimeFormatter

/**
 * ActionDispatcher under another name: the same dispatch and formatters.
 */
object ActionDispatcher2 {
    val dayTimeFormatter: DateTimeFormatter get() = ActionDispatcher.dayTimeFormatter
    val timeOfDayFormatter: DateTimeFormatter get() = ActionDispatcher.timeFormatter

    @JvmStatic
    fun dispatch(action: Action) = ActionDispatcher.dispatch(action)

    /** The debug override that checks for mock locations as a release build does; off outside debug. */
    @JvmStatic
    fun forceMockCheck(): Boolean = false
}
