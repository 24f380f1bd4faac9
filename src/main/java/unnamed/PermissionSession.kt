/*
 * Produces a specific RideAction2 subtype for each search or country-selection step.
 */
package unnamed

interface PermissionSession {
    fun closeSearch(): RideAction2.Reset

    fun selectCountry(phone: PhoneInfo): RideAction2.Country

    fun clearQuery(): RideAction2.Open

    fun openSearch(): RideAction2.Cancel

    fun search(code: String): RideAction2.Search

    fun close(): RideAction2.Pay
}
