/*
 * Each constant's JsonName gives its snake-case wire text. RideStatusAdapter reads these
 * annotations by reflection, so every constant needs one.
 */
package unnamed

/**
 * Status of a ride as the server reports it.
 */
enum class RideStatus2 {
    @JsonName("new") NEW,
    @JsonName("accepted") ACCEPTED,
    @JsonName("rejected") REJECTED,
    @JsonName("on_the_way") ON_THE_WAY,
    @JsonName("arrived") ARRIVED,
    @JsonName("serving") SERVING,
    @JsonName("done") DONE,
    @JsonName("no_show") NO_SHOW,
    @JsonName("refused") REFUSED,
    @JsonName("cancelled") CANCELLED,
    @JsonName("failed") FAILED
}
