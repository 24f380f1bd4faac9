package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/** The MDT service's handler of API actions; it passes each one on. */
class ApiMiddleware(
    val createRequestHandler: (ApiRequest.Call) -> ApiRequestHandler,
    val requestExecutor: RequestExecutor,
    val dataCache: Invalidatable,
) : Middleware<ApiAction> {
    override fun handle(action: ApiAction, state: ApplicationState): Boolean = false
}
