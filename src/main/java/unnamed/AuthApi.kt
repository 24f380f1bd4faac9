/*
 * The identify endpoint has two forms: an Observable one without attestation, and a suspending one
 * that adds the X-Attestation header. The nonce and autocall calls also suspend. Suspending calls
 * return the parsed body directly and throw on a failed response.
 */
package unnamed

import com.ixratia.commons.attestation.model.NonceBody
import com.ixratia.commons.attestation.model.NonceResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Phone sign-in: identifying by phone number sends a PIN to it and returns the token pair that the
 * PIN then verifies. Neither call carries an access token.
 */
interface AuthApi {

    /**
     * Both identify overloads post to the same path; Kotlin tells them apart by their parameters.
     */
    @POST("v6/auth/phone")
    fun identify(@Body request: IdentifyRequest): Observable<Identity>

    /** The same identification, carrying the device's attestation over the phone number. */
    @POST("v6/auth/phone")
    suspend fun identify(@Body request: IdentifyRequest, @Header("X-Attestation") attestation: String): Identity

    /** A one-time nonce for attesting the device before identifying by [body]'s phone number. */
    @POST("v6/auth/nonce")
    suspend fun nonce(@Body body: NonceBody): NonceResult

    /** Has the backend call [request]'s number and dictate the PIN, for an attested device. */
    @POST("v6/auth/call")
    suspend fun autocall(@Body request: AutocallRequest, @Header("X-Attestation") attestation: String): BodyText

    /**
     * Submits the PIN, and the reply is read as BodyText.
     */
    @POST("v6/auth/pin")
    fun sendPin(@Body request: PinRequest): Observable<BodyText>
}
