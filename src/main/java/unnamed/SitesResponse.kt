/*
 * A list of sites, each with a required id and two optional address lines that default to null.
 */
package unnamed

/**
 * The sites a site search found; SitesLoader hands them on in SiteResult.SitesLoaded.
 */
class SitesResponse(val sites: List<Site>) {
    data class Site(val id: String, val line1: String? = null, val line2: String? = null)
}
