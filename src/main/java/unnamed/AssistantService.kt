/*
 * A Retrofit interface: each relative path resolves against the base URL the Retrofit instance is
 * built with. Each returned Single or Completable sends nothing until it is subscribed.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The driver's payout methods: the cards and the UK bank account the assistant pays out to. */
interface AssistantService {
    @GET("v6/driver/payout_methods")
    fun getPayoutMethods(): Single<List<PayoutMethod>>

    @DELETE("v6/driver/payout_methods/{id}")
    fun deletePayoutMethod(@Path("id") id: String): Completable

    /**
     * The {id} segment comes from id. body is sent as the request body through the Retrofit
     * converter.
     */
    @PUT("v6/driver/payout_methods/{id}/bank_account_gb")
    fun putBankAccountGB(@Path("id") id: String, @Body body: PutPayoutMethodsBankAccountGBBody): Single<PayoutMethod>
}
