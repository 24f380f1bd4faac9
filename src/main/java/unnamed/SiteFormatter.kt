/*
 * Picks display strings from autocomplete entries by their subtype and returns null for any
 * subtype it does not handle; the companion holds one shared instance.
 */
package unnamed

/**
 * The lines an address search entry shows: its title, its subtitle, and a site's city and address.
 */
class SiteFormatter {

    /**
     * A site falls back to its name when line1 is null, and a query shows the typed text itself.
     */
    fun formatTitle(autocomplete: Autocomplete): String? = when (autocomplete) {
        is Autocomplete.Site -> autocomplete.line1 ?: autocomplete.name
        is Autocomplete.Place -> autocomplete.line1
        is Autocomplete.Query -> autocomplete.query
        else -> null
    }

    fun formatSubtitle(autocomplete: Autocomplete): String? = when (autocomplete) {
        is Autocomplete.Site -> autocomplete.line2
        is Autocomplete.Place -> autocomplete.line2
        else -> null
    }

    /**
     * Null when the site has no address, or when the address has no city.
     */
    fun formatName(site: Autocomplete.Site): String? = site.address?.city

    fun formatAddress(site: Autocomplete.Site): String? = site.line1

    companion object {
        val instance = SiteFormatter()
    }
}
