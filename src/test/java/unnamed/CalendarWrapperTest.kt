/*
 * Checks CalendarWrapper's week and day labels, and its reading of text units from a Parcel
 * encoded in Base64. The labels run under Locale.UK, restored in finally, because their text
 * depends on the default locale.
 */
package unnamed

import android.os.Parcel
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarWrapperTest {
    private val calendar = CalendarWrapper(null)

    @Test
    fun labelsNameTheDayOrTheWeekOfTheAnchor() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            weekAndDayLabels()
        } finally {
            Locale.setDefault(saved)
        }
    }

    private fun weekAndDayLabels() {
        val thursday = LocalDate.of(2026, 3, 5)
        // Week mode names the Monday-to-Sunday week around the anchor, and such a week may span
        // two months.
        assertEquals("2–8 Mar", calendar.formatLabel(Period.WEEK, thursday, 1, null))
        assertEquals("30 Mar – 5 Apr", calendar.formatWeekLabel(LocalDate.of(2026, 3, 31), 1))
        // Day mode counts the offset from the week start (Monday 2 March).
        assertEquals("4 Mar", calendar.formatLabel(Period.DAY, thursday, 2, 1))
        // The test pins type 3 for the day the label names and type 1 for the anchor itself.
        assertEquals(3, calendar.dayCellType(Period.DAY, LocalDate.of(2026, 3, 4), thursday, 2, 1))
        assertEquals(1, calendar.dayCellType(Period.DAY, thursday, thursday, 2, 1))
    }

    @Test(expected = IllegalArgumentException::class)
    fun dayModeNeedsAWeekStart() {
        calendar.formatLabel(Period.DAY, LocalDate.of(2026, 3, 5), 2, null)
    }

    @Test
    fun textUnitsReadFromAnEncodedParcel() {
        val parcel = Parcel.obtain()
        // Laid out as a type byte and its float value, then a second type byte of 0 with no value
        // after it.
        parcel.writeByte(1)
        parcel.writeFloat(14f)
        parcel.writeByte(0)
        val encoded = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)
        parcel.recycle()

        val reader = CalendarWrapper(encoded)
        // The first read takes type 1 and the float 14f.
        assertEquals(UnitPacking.pack(1L shl 32, 14f), reader.readTextUnit())
        // An unspecified type carries no value.
        assertEquals(ScaledUnit.UNSPECIFIED, reader.readTextUnit())
    }
}
