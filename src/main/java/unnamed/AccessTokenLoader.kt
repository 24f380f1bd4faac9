package unnamed

import java.util.concurrent.Callable

/**
 * The signed-in driver's access token, refreshed first when it is due; fails when nobody is
 * signed in.
 */
object AccessTokenLoader : Callable<String> {
    override fun call(): String =
        TokenRefresher.refreshToken(ServiceLocator.tokens, ServiceLocator.refreshService, false)!!.access_token
}
