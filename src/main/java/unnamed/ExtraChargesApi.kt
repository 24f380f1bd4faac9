/*
 * Declares a multipart call to rides/{id}/extracharges that sends pickup, dropoff and stop parts
 * tagged with SignInfo and returns an RxJava Completable, which signals only completion or an
 * error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable as StateSource
import okhttp3.MultipartBody as MultipartPayload

interface ExtraChargesApi {

    companion object {
        const val ZERO = 0
    }

    @MultipartRequest
    @Endpoint("rides/{id}/extracharges")
    fun fetchExtraCharges(
        @PathParam("id") id: String,
        @FormPart pickup: MultipartPayload.Part,
        @FormPart dropoff: MultipartPayload.Part,
        @FormPart stop: MultipartPayload.Part,
        @RequestTag signInfo: SignInfo
    ): StateSource
}
