/*
 * Names the two time spans, one day or one week.
 */
package unnamed

enum class Period {
    DAY,
    WEEK
}
