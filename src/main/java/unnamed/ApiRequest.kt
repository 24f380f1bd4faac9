package unnamed

/** An API request of the MDT service. */
object ApiRequest {
    /** One call of a request, which the service's request handler runs. */
    class Call
}
