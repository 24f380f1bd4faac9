/*
 * Holds the texts of a vehicle row. Only a null or empty subtitle is hidden; a blank one such as "
 * " still shows.
 */
package unnamed

/** The driver's vehicle as its settings row shows it. */
data class VehicleProfile(
    val title: String?,
    val subtitle: String?,
    val plateNumber: String?,
    val enabled: Boolean
) {
    val subtitleIsVisible: Boolean get() = !subtitle.isNullOrEmpty()
}
