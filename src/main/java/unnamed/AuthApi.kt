package unnamed

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Phone sign-in: identifying by phone number sends a PIN to it and returns the token pair that the
 * PIN then verifies. Neither call carries an access token.
 */
interface AuthApi {

    @POST("v6/auth/phone")
    fun identify(@Body request: IdentifyRequest): Observable<Identity>

    @POST("v6/auth/pin")
    fun sendPin(@Body request: PinRequest): Observable<BodyText>
}
