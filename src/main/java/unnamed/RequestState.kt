/*
 * Mutable per-request state: body, density, a byte counter starting at zero, a buffer and an
 * optional handler.
 */
package unnamed

class RequestState {
    var responseBody: Canvas2? = null
    var density: Density? = null
    var bytesRead = 0L
    val buffer = ResponseBuffer()
    var requestHandler: RequestHandler? = null
}
