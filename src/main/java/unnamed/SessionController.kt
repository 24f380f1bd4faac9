package unnamed

interface SessionController {

    fun openWith(request: SiteModels.Request, key: String, callback: (Result) -> Unit)

    fun openSite(key: String, site: SiteModels.Site, callback: (Result) -> Unit)

    fun close()

    fun keyFor(site: SiteModels.Site): String

    /**
     * Either the opened site or an error message.
     */
    sealed class Result {

        data class Success(val site: SiteModels.Site): SessionController.Result()

        data class Failure(val errorMessage: String): SessionController.Result()
    }
}
