/*
 * Pairs a colour with an ordered vertex list, read from the JSON keys color and vertices.
 */
package unnamed

data class Segment(
    @JsonName("color") val color: TranslucentColor,
    @JsonName("vertices") val vertices: List<GeoPoint>,
)
