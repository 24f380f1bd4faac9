/*
 * A Country condition matches when any listed code equals countryIso, ignoring case, so an empty
 * list never matches. RideCount is inclusive: with a minimum of 10, a driver with 10 rides
 * matches.
 */
package unnamed

/**
 * Tests one host config condition against the network country and the driver's ride count.
 */
class ConditionMatcher(private val countryIso: String, private val rideCount: Int) : (HostConfig.Condition) -> Boolean {
    override fun invoke(condition: HostConfig.Condition): Boolean = when (condition) {
        is HostConfig.Condition.Country -> condition.countries.any { it.equals(countryIso, ignoreCase = true) }
        is HostConfig.Condition.RideCount -> rideCount >= condition.min
    }
}
