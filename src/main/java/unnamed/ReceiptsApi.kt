/*
 * Declares the Retrofit endpoints for a ride's extra charges. Each is relative to the client's
 * base URL and keyed by the ride id in the path.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * A ride's purchases: the kinds of extra charge it takes, its receipts, adding one with its photo
 * and deleting one.
 */
interface ReceiptsApi {

    /**
     * Lists the extra-charge types allowed for the ride.
     */
    @GET("v6/orders/{id}/extracharge_types")
    fun getExtrachargeTypes(@Path("id") rideId: String): Single<List<ExtrachargeType>>

    @GET("v6/orders/{id}/extracharges")
    fun getExtracharges(@Path("id") rideId: String): Single<List<Extracharge>>

    /**
     * Sends a multipart form: type and price as named parts, plus the receipt part, which names
     * itself.
     */
    @Multipart
    @POST("v6/orders/{id}/extracharges")
    fun postExtracharge(
        @Path("id") rideId: String,
        @Part("type") type: RequestBody,
        @Part("price") price: RequestBody,
        @Part receipt: MultipartBody.Part
    ): Single<Extracharge>

    /**
     * Completable: only success or failure comes back, with no body.
     */
    @DELETE("v6/orders/{id}/extracharges/{extrachargeId}")
    fun deleteExtracharge(@Path("id") rideId: String, @Path("extrachargeId") extrachargeId: String): Completable
}
