package unnamed

/**
 * Parent data of a child in a weighted row or column: its share of the leftover space.
 */
class WeightData(val weight: Float)
