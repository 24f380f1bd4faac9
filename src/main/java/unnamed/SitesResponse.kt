package unnamed

/**
 * The sites a site search found; SitesLoader hands them on in SiteResult.SitesLoaded.
 */
class SitesResponse(val sites: List<Site>) {
    data class Site(val id: String)
}
