/*
 * Holds an item's index, key, speed and interval values.
 */
package unnamed

class LazyItemState(
    val index: Int,
    val key: Any?,
    val speed: Int,
    val interval: Int,
    then: Int
)
