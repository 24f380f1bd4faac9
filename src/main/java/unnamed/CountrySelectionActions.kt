/*
 * Builds actions but dispatches none. Each method returns a CountrySelectionAction, either a
 * shared object or a new one wrapping its argument, as search wraps its code in PostQuery.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction

/** The phone sign-in's country selection actions. */
object CountrySelectionActions : PermissionSession {
    override fun closeSearch() = CountrySelectionAction.CloseSearch

    override fun selectCountry(phone: PhoneInfo) = CountrySelectionAction.CountrySelected(phone)

    override fun clearQuery() = CountrySelectionAction.ClearQuery

    override fun openSearch() = CountrySelectionAction.OpenSearch

    override fun search(code: String) = CountrySelectionAction.PostQuery(code)

    override fun close() = CountrySelectionAction.Close
}
