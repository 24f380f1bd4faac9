/*
 * Update is itself a CountriesStateChange, and it exposes the list together with the selected
 * entry.
 */
package unnamed

/**
 * Changes of the country list; Update carries the new list and the selected country.
 */
interface CountriesStateChange : ViewStateNeutral {
    interface Update : CountriesStateChange {
        val countries: List<PhoneInfo>
        val selected: PhoneInfo
    }
}
