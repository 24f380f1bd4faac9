package unnamed

/** Runs one API call against the data cache, with the app's component at hand. */
class ApiRequestHandler(
    val call: ApiRequest.Call,
    val dataCache: Invalidatable,
    val component: () -> AppComponent,
)
