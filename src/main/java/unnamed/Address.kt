package unnamed

/**
 * The postal address of a site.
 */
data class Address(
    val city: String? = null,
    val street: String? = null,
    val house_number: String? = null,
    val postal_code: String? = null
)
