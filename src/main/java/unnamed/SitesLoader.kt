/*
 * Declares an asynchronous site lookup: loadSites reports through its callback either the loaded
 * site list or a failure message, and cancel stops a pending lookup. Both result classes compare
 * and hash by their single value, so two results with equal content are equal.
 */
package unnamed

interface SitesLoader {
    sealed class SiteResult {

        class SitesLoaded(val sites: List<SitesResponse.Site>) :
            SiteResult() {
            /**
             * Prints only the number of sites, not the sites themselves.
             */
            override fun toString(): String {
                return "${SitesLoaded::class.java.simpleName}(sites.size=${sites.size})"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SitesLoaded) return false
                if (sites != other.sites) return false

                return true
            }

            override fun hashCode(): Int {
                return sites.hashCode()
            }
        }

        class LoadFailure(val errorMessage: String) : SiteResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoadFailure) return false
                if (errorMessage != other.errorMessage) return false

                return true
            }

            override fun hashCode(): Int {
                return errorMessage.hashCode()
            }

            override fun toString(): String {
                return "Failure(errorMessage=$errorMessage)"
            }
        }
    }

    fun loadSites(query: String, callback: (SiteResult) -> Unit)
    fun cancel()
}
