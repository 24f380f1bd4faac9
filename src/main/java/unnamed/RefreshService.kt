/*
 * A Retrofit POST call that trades a refresh body for a UserToken.
 */
package unnamed

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshService {
    @POST("v6/auth/refresh")
    fun refreshToken(@Body body: RefreshTokenBody): Call<UserToken>
}
