/*
 * Each constant carries its wire name through a JsonName annotation.
 */
package unnamed

/**
 * Why the server took back a ride offer.
 */
enum class RideRejectType {
    @JsonName("client_rejected") CLIENT_REJECTED,
    @JsonName("timeout") TIMEOUT
}
