/*
 * Contract for opening a session from a place or a site, closing it, and deriving a site's key.
 * Both open calls report back through a callback with either the resolved site or an error
 * message.
 */
package unnamed

interface SessionController {

    fun openWith(request: Autocomplete.Place, key: String, callback: (Result) -> Unit)

    fun openSite(key: String, site: Autocomplete.Site, callback: (Result) -> Unit)

    fun close()

    fun keyFor(site: Autocomplete.Site): String

    sealed class Result {

        data class Success(val site: Autocomplete.Site): SessionController.Result()

        data class Failure(val errorMessage: String): SessionController.Result()
    }
}
