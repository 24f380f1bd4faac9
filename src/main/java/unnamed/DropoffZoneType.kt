package unnamed

/**
 * Kind of zone a ride's dropoff lies in.
 */
enum class DropoffZoneType
