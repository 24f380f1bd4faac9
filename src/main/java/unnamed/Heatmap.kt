/*
 * JSON-mapped list of segments, read from the "demand_heatmap" field.
 */
package unnamed

data class Heatmap(
    @JsonName("demand_heatmap") val segments: List<Segment>
)
