/*
 * Lists two date choices and maps each to its matching Schedule value.
 */
package unnamed

enum class DateOption {
    TODAY,
    FUTURE,

    ;

    fun toSchedule(): Schedule {
        return when (this) {
            TODAY -> Schedule.Today
            FUTURE -> Schedule.Future
        }
    }
}
