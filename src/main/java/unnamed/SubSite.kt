/*
 * Describes a sub-site with a required geographic position and optional address, naming and
 * display-text fields. direction defaults to POSITION and every other optional field to null.
 */
package unnamed

data class SubSite(
    val address: Address? = null,
    val position: GeoPoint,
    val name: String? = null,
    val type: String? = null,
    val accuracy: String? = null,
    val source: String? = null,
    val direction: DirectionType = DirectionType.POSITION,
    val line1: String? = null,
    val line2: String? = null,
    val line2_without_city: String? = null,
    val came_from: String? = null
)
