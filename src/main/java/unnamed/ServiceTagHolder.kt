/*
 * Holds an integer service kind together with a TagMap; both are read-only after construction.
 */
package unnamed

class ServiceTagHolder(
    val serviceKind: Int,
    val serviceTagMapper: TagMap,
)
