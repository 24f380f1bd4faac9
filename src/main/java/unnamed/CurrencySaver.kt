package unnamed

/**
 * Saves the value only when it lies inside range; out-of-range values save as null.
 */
internal fun CurrencySaver(range: ValueRange): Saver<Long, Long> = Saver(
    save = { value -> if (isInRange(range, value)) value else null },
    restore = { it }
)
