/*
 * Checks how ErrorMapper2.toApiError turns failures into ErrorSource values. A body with "error"
 * and "message" fields becomes Message with the status. Another JSON object becomes Detailed, a
 * non-JSON body with status 503 becomes SERVER_ISSUE, and an empty object becomes INVALID_JSON. A
 * SocketTimeoutException wrapped as a cause becomes TIMEOUT with no status.
 */
package unnamed

import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorMapper2Test {

    /**
     * Builds a Retrofit HttpException from a raw status and body; the null media type leaves the
     * body without a content type.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody(null)))

    @Test
    fun errorBodyNameAndMessageBecomeAMessageError() {
        assertEquals(ErrorSource.Message(422, "phone_taken", "Phone is taken"),
            ErrorMapper2.toApiError(httpError(422, """{"error":"phone_taken","message":"Phone is taken"}""")))
    }

    @Test
    fun otherBodiesFallBackByContentAndStatus() {
        val detailed = ErrorMapper2.toApiError(httpError(400, """{"phone":["invalid"]}""")) as ErrorSource.Detailed
        assertEquals(listOf("invalid"), detailed.body["phone"])
        assertEquals(ErrorSource.Coded(ErrorCode.SERVER_ISSUE, 503), ErrorMapper2.toApiError(httpError(503, "<html>")))
        assertEquals(ErrorSource.Coded(ErrorCode.INVALID_JSON, 404), ErrorMapper2.toApiError(httpError(404, "{}")))
        assertEquals(ErrorSource.Coded(ErrorCode.TIMEOUT, null),
            ErrorMapper2.toApiError(RuntimeException(SocketTimeoutException())))
    }
}
