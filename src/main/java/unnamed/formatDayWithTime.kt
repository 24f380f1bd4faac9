package unnamed

import java.time.OffsetDateTime

/** The day and time in the app's current day-time format. */
fun formatDayWithTime(dateTime: OffsetDateTime): String = ActionDispatcher.dayTimeFormatter.format(dateTime)
