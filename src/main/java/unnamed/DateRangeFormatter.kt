package unnamed

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Week arithmetic for the earnings calendar; week starts are ISO day numbers (1 Monday ... 7 Sunday).
 */
object DateRangeFormatter {
    /** The week start on or before [anchor]. */
    fun firstDayOfWeek(anchor: LocalDate, weekStart: Int): LocalDate =
        anchor.with(TemporalAdjusters.previousOrSame(DayOfWeek.of(weekStart)))

    /** The day [offset] days into the week holding [anchor]; with no week start the week starts on Monday. */
    fun dayForOffset(anchor: LocalDate, offset: Int, weekStart: Int?): LocalDate =
        firstDayOfWeek(anchor, weekStart ?: DayOfWeek.MONDAY.value).plusDays(offset.toLong())
}
