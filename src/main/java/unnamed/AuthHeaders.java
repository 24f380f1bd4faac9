/*
 * Builds a Bearer authorization header value and tests whether a response carries HTTP status 401.
 */
package unnamed;

public final class AuthHeaders {
  public static String bearerHeader(String token) {
    return StringHelper.concat("Bearer ", token);
  }

  public static boolean isUnauthorized(okhttp3.Response response) {
    return response != null && response.code() == 401;
  }
}
