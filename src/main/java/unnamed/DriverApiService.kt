/*
 * Retrofit endpoints of the driver API under the v6 path: partner search and the transfer request
 * to a partner, earnings totals and weekly earnings, incentives, demand pressure, queue zones, and
 * preorders with their count and reservation. Every call takes a SignInfo as a Retrofit @Tag.
 * Retrofit attaches the tag to the OkHttp request so request-level code can read it; the tag is
 * not sent to the server.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The driver's partner endpoints: finding a partner by email or phone, and the request to move to it;
 * the queue zones; the preorders, their count and their reservation; the demand pressure.
 */
interface DriverApiService {
    @GET("v6/partners/search")
    fun searchPartners(@Query("query") query: String, @Tag info: SignInfo?): Single<SearchResponse>

    @DELETE("v6/driver/transfer_request")
    fun deleteTransferRequest(@Tag info: SignInfo?): Completable

    /**
     * The map is sent as the request body through the configured converter.
     */
    @POST("v6/driver/transfer_request")
    fun postTransferRequest(@Body params: Map<String, String>, @Tag info: SignInfo?): Completable

    @GET("v6/driver/earnings")
    fun getEarnings(@Tag info: SignInfo?): Single<DriverEarnings>

    /**
     * weekIndex is sent as the week query; going by EarningsResult, 0 is this week and -1 the week
     * before.
     */
    @GET("v6/driver/earnings/week")
    fun loadWeek(@Query("week") weekIndex: Int, @Tag info: SignInfo?): Single<EarningsResult>

    @GET("v6/driver/stimulations")
    fun getStimulations(@Tag info: SignInfo?): Single<List<Incentive>>

    @GET("v6/driver/pressure")
    fun pressure(@Tag info: SignInfo?): Observable<PressureResponse>

    @GET("v6/queue_zones")
    fun getQueueZones(@Tag info: SignInfo?): Single<List<Zone>>

    @GET("v6/preorders")
    fun getPreorders(@Tag info: SignInfo?): Single<PreordersResponse>

    @GET("v6/preorders/count")
    fun getPreordersCount(@Tag info: SignInfo?): Single<PreordersCountResponse>

    /**
     * Reserve and release share one path, using POST and DELETE; Retrofit URL-encodes the id into
     * the path.
     */
    @POST("v6/preorders/{id}/reservation")
    fun reservePreorder(@Path("id") id: String, @Tag info: SignInfo?): Completable

    @DELETE("v6/preorders/{id}/reservation")
    fun releasePreorder(@Path("id") id: String, @Tag info: SignInfo?): Completable
}
