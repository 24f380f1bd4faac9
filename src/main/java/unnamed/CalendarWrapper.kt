/*
 * Wraps one untyped value, and the constructor used decides what that value is: a system bar
 * controller (or a wrapper around one), a nested HashMap, a Parcel decoded from Base64, or a
 * passed-in object. Which methods work depends on that choice, because each one casts value to the
 * type it needs. The Parcel readers move one shared read position, so calls must follow the order
 * the data was written in. The date, label and bar-style helpers do not touch value.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import java.lang.reflect.Field
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Objects

class CalendarWrapper {
    var value : Any? = null

    constructor(_value: Any?) {
        value = _value
    }

    constructor(_value: DelegateHandle) {
        value = Objects.requireNonNull(_value, "null reference");
    }

    constructor(_value: Context) {
        value = _value
    }
    /**
     * Code 8 picks a controller by SDK level (30 and above get the Api30 one), and 9 nests a
     * code-8 wrapper, which is the form applyWindowStyle expects. Code 3 leaves value null, and
     * any other code creates an empty HashMap for getFloatValue.
     */
    constructor(_items: Int) {
        when (_items) {
            8 -> {
                value = if (Build.VERSION.SDK_INT >= 30) SystemBarControllerApi30() else SystemBarControllerLegacy()
            }
            9 -> {
                value = CalendarWrapper(8)
            }
            3 -> {
            }
            else -> {
                value =  HashMap<Any?, Any?>()
            }
        }
    }

    constructor(_value : Field) {
        value = _value
    }

    /**
     * Decodes into a fresh Parcel, then rewinds it to position 0 so the first read starts at the
     * beginning of the unmarshalled bytes.
     */
    constructor(encoded: String) {
        value = Parcel.obtain()
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        (value as Parcel).unmarshall(bytes, 0, bytes.size)
        (value as Parcel).setDataPosition(0)
    }

    fun formatDayLabel(anchor: LocalDate, periodLength: Int, weekStart: Int): String {
        val first = DateRangeFormatter.dayForOffset(anchor, periodLength, weekStart)
        return "${first.dayOfMonth} ${formatMonthShort(first)}"
    }

    /**
     * Gives seven days starting at the week's first day. With an English locale this is "3–9 Mar"
     * within one month, or "30 Jan – 5 Feb" across two.
     */
    fun formatWeekLabel(anchor: LocalDate, weekStart: Int): String {
        val weekFirst = DateRangeFormatter.firstDayOfWeek(anchor, weekStart)
        val weekLast = weekFirst.plusDays(6)
        val firstMonth = formatMonthShort(weekFirst)
        val lastMonth = formatMonthShort(weekLast)
        val firstDay = weekFirst.dayOfMonth
        val lastDay = weekLast.dayOfMonth

        return if (firstMonth == lastMonth) {
            "$firstDay–$lastDay $lastMonth"
        } else {
            "$firstDay $firstMonth – $lastDay $lastMonth"
        }
    }

    /**
     * The month names come from whatever locale getNonRtlLocale returns.
     */
    fun formatMonthShort(date: LocalDate): String {
        return date.month.getDisplayName(TextStyle.SHORT, getNonRtlLocale())
    }

    /**
     * DAY mode needs weekStart and throws IllegalArgumentException when it is null. Other modes
     * fall back to periodLength when weekStart is missing.
     */
    fun formatLabel(
        mode: Period,
        anchor: LocalDate,
        periodLength: Int,
        weekStart: Int?
    ): String = when (mode) {
        Period.DAY -> {
            requireNotNull(weekStart)
            formatDayLabel(anchor, periodLength, weekStart)
        }
        else   -> formatWeekLabel(anchor, weekStart ?: periodLength)
    }

    /**
     * In DAY mode, returns 3 only for the first day of the anchor's range and 1 otherwise. In
     * other modes, returns 4 when periodLength is 0 and 2 otherwise.
     */
    fun dayCellType(
        calendarMode: Period,
        date: LocalDate,
        anchorDate: LocalDate,
        periodLength: Int,
        weekStart: Int?
    ): Int {
        return if (calendarMode == Period.DAY) {
            val anchorRangeStart = DateRangeFormatter.dayForOffset(anchorDate, periodLength, weekStart)
            if (date.isEqual(anchorRangeStart)) 3 else 1
        } else {
            if (periodLength == 0) 4 else 2
        }
    }

    fun orderSheetType(order: CurrentScreenState.CurrentOrder): BarStyle =
        when {
            order.subState.modalState != null ||
                    order.subState.dropoffPickerState != null -> BarStyle.Contrast
            else -> BarStyle.Default
        }

    fun onboardingSheetType(onboarding: CurrentScreenState.Onboarding): BarStyle =
        when (onboarding.subState) {
            is OnboardingState.Authentication -> BarStyle.Default
            else -> BarStyle.Contrast
        }

    /**
     * Checks run top down, so an open action sheet forces Contrast on any screen.
     */
    fun sheetTypeFor(state: ApplicationState): BarStyle =
        when {
            state.actionSheetState != null -> BarStyle.Contrast
            state.currentScreenState is CurrentScreenState.SignUp -> BarStyle.Contrast
            state.currentScreenState is CurrentScreenState.Onboarding -> onboardingSheetType(state.currentScreenState as CurrentScreenState.Onboarding)
            state.currentScreenState is CurrentScreenState.Home -> BarStyle.Contrast
            state.currentScreenState is CurrentScreenState.CurrentOrder -> orderSheetType(state.currentScreenState as CurrentScreenState.CurrentOrder)
            else -> BarStyle.Default
        }

    /**
     * Works only on a wrapper built with code 9. Any other value fails the cast.
     */
    fun applyWindowStyle(activity: AppCompatActivity, style: BarStyle) {
        // the wrapped value holds another wrapper around the system bar controller
        val controllerHolder = value as CalendarWrapper
        val window = activity.window
        val enabled = style.appearance() == 2
        (controllerHolder.value as SystemBarController).update(window, enabled)
    }

    /**
     * This and the other Parcel readers need the String constructor, and each read advances the
     * shared data position.
     */
    fun readByte(): Byte {
        return (value as Parcel).readByte()
    }

    fun availableData(): Int {
        return (value as Parcel).dataAvail()
    }

    fun readFloat2(): Float {
        return (value as Parcel).readFloat()
    }

    fun readLong2(): Long {
        return (value as Parcel).readLong()
    }

    /**
     * Looks up value[rowKey][colKey][phase]. A missing row, a missing column, a null entry, or
     * phase at or beyond the array size each give NaN.
     */
    fun getFloatValue(rowKey: Any?, colKey: String, phase: Int): Float {
        if (!(value as HashMap<Any?, Any?>).containsKey(rowKey))
            return Float.NaN
        val col = ((value as HashMap<Any?, Any?>)[rowKey] as HashMap<String, FloatArray?>?) ?: return Float.NaN
        if (!col.containsKey(colKey))
            return Float.NaN
        val arr = col[colKey] ?: return Float.NaN
        return if (arr.size > phase) arr[phase] else Float.NaN
    }
    fun readTextUnit(): Long {
        // type byte: 1 and 2 select a unit type, anything else means unspecified
        val rawType = readByte().toInt()
        val type = when (rawType) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // An unspecified type returns before any float is read, so only typed entries take up a
        // float after their byte.
        if (UnitType.isSame(type, 0L)) return ScaledUnit.UNSPECIFIED
        val value = readFloat2()
        return UnitPacking.pack(type, value)
    }
}
