/*
 * Serves the stored access token and, when due, refreshes it with a blocking call, stores the new
 * one and returns it.
 */
package unnamed

import com.ixratia.commons.auth.RefreshTokenException
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object TokenRefresher {

    /**
     * Returns the stored token, refreshed first when it is due or [force]d. A refresh the server
     * rejects throws [RefreshTokenException] carrying its response; the stored token then stays.
     * Synchronized, so parallel requests that all see an expired token refresh it only once.
     */
    @Synchronized
    @JvmStatic
    fun refreshToken(storage: TokenStorage, service: RefreshService, force: Boolean): AccessTokenResponse? {
        // Nobody signed in: returns null without any network call.
        val current = storage.accessToken() ?: return null
        // needsRefreshing yields the refresh token only when a refresh is due or forced.
        val refreshToken = current.needsRefreshing(Instant.now(), force) ?: return current
        // The call runs on this thread, not on the client's dispatcher, which may be full of
        // requests waiting here for the new token.
        val result = runBlocking {
            // execute blocks this thread; an exception it throws, such as a network failure, also
            // leaves storage untouched.
            suspendCancellableCoroutine { continuation ->
                val call = service.refreshToken(RefreshTokenBody(refreshToken))
                continuation.invokeOnCancellation { call.cancel() }
                val response = call.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    continuation.resume(TokenRefreshResult(AccessTokenResponse.from(body)))
                } else {
                    continuation.resumeWithException(RefreshTokenException(continuation, response))
                }
            }
        }
        // Stored before returning, so callers waiting on the lock read the new token from storage.
        storage.setAuth(result.token)
        return result.token
    }

    /**
     * Simple name of the runtime class, for example String for "a".
     */
    fun simpleClassName(value: Any): String = value.javaClass.simpleName

    /**
     * Identity hash as hex, as in Object.toString: a hash of 255 gives ff.
     */
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
