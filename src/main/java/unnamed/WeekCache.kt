/*
 * Keeps up to three weeks in insertion order, and putting a fourth drops the first one inserted.
 * For example, puts for 5, 6, 7 and 8 drop week 5 and call onDrop(5). Putting a week that is
 * already kept does not change its position.
 */
package unnamed

/**
 * The weeks a loader has asked for, the current one and its two neighbours at most; dropping the
 * eldest hands its index to [onDrop].
 */
class WeekCache(private val onDrop: (Int) -> Unit) {

    val weeks: MutableMap<Int, WeekEarnings?> = object : LinkedHashMap<Int, WeekEarnings?>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, WeekEarnings?>): Boolean =
            (size > SIZE).also { if (it) onDrop(eldest.key) }
    }

    fun put(weekIndex: Int, week: WeekEarnings?) {
        weeks[weekIndex] = week
    }

    private companion object {
        const val SIZE = 3
    }
}
