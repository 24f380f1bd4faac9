/*
 * Adds a bearer access token to OkHttp requests and retries once with a forced token refresh when
 * a request carrying that token is rejected. intercept decides whether auth applies and reports
 * lasting rejections, while proceed attaches the header and recurses at most once.
 */
package unnamed

import com.ixratia.commons.auth.RefreshTokenException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenInterceptor(
    private val tokenStorage: TokenStorage,
    private val refreshService: RefreshService,
    private val onFailedToRefresh: (Request) -> Unit = DefaultRefreshFailureCallback,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val tag = chain.request().tag()
        // Requests tagged as not needing auth skip token handling; untagged requests still get it.
        if (tag is AuthRequestTag && !tag.requiresAuth) {
            return chain.proceed(chain.request())
        }
        val result: Response = try {
            proceed(chain, false)
        } catch (e: RefreshTokenException) {
            // A failed refresh becomes an ordinary response built from the refresh call's status,
            // message and error body.
            Response.Builder()
                .request(chain.request())
                .protocol(e.response.raw().protocol)
                .code(e.response.code())
                .message(e.response.message())
                .body(e.response.errorBody())
                .handshake(e.response.raw().handshake)
                .build()
        }
        // A token is still stored, yet even the final response was unauthorized, so the failure
        // callback gets the original request.
        if (tokenStorage.accessToken() != null && AuthHeaders.isUnauthorized(result)) {
            onFailedToRefresh(chain.request())
        }
        return result
    }

    fun proceed(chain: Interceptor.Chain, force: Boolean): Response {
        // A null result means the request is sent without an Authorization header.
        val accessToken = TokenRefresher.refreshToken(tokenStorage, refreshService, force)?.access_token
        var request = chain.request()
        if (accessToken != null) {
            request = request
                .newBuilder()
                .header("Authorization", AuthHeaders.bearerHeader(accessToken))
                .build()
        }
        return chain.proceed(request).run {

            // Retry once with a forced refresh when the rejected request carried our own token
            val headerWasAttached = accessToken != null && AuthHeaders.bearerHeader(accessToken) == request.header("Authorization")
            if (!force && AuthHeaders.isUnauthorized(this) && headerWasAttached) {
                // The rejected response is closed before it is discarded; the forced pass never
                // retries, so there are at most two calls.
                close()
                return@run proceed(chain, force = true)
            }

            return@run this
        }
    }
}
