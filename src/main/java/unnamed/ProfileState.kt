package unnamed

/**
 * The driver's settings as the settings page lists them: contacts, services, vehicle, banking and
 * partner.
 */
data class ProfileState(
    val phone: String,
    val email: String,
    val services: CharSequence,
    val degraded: Boolean,
    val allServices: List<DriverService>,
    val bankCardVisible: Boolean,
    val bankAccountVisibility: Boolean,
    val partnerName: String?,
    val partnerChangeText: String,
    val partnerChangePending: Boolean,
    val vehicle: VehicleProfile?
)
