/*
 * Each source carries a JsonName with its wire name, gps or position.
 */
package unnamed

/**
 * Where a location came from.
 */
enum class GioLocationSource {
    @JsonName("gps") GPS,
    @JsonName("position") POSITION
}
