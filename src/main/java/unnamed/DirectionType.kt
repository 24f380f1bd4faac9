/*
 * Its only constant, POSITION, is annotated with the JsonName "position".
 */
package unnamed

/**
 * How a location is pointed at on the map.
 */
enum class DirectionType {
    @JsonName("position") POSITION
}
