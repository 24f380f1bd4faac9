/*
 * TokenStorage that can also request an access token, delivering the response to a callback.
 */
package unnamed

public interface TaskListenable : TokenStorage {
    public fun requestToken(callback: (AccessTokenResponse) -> Unit)
}
