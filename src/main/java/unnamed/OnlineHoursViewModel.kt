/*
 * Pairs an online time and a journeys count, both kept as strings.
 */
package unnamed

data class OnlineHoursViewModel(
        val onlineTime: String,
        val journeysCount: String
)
