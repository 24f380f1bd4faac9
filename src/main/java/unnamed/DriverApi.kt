/*
 * Retrofit interface to the driver backend, covering the driver profile and vehicle, order
 * dropoff, taxi pass, services, rivals, cities, demand heatmap and delivery confirmation. Writes
 * return Completable; reads return Rx streams or are suspend functions.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DriverApi {

  @PATCH("v6/driver") fun postDriver(@Body vehicleRequest: SetVehicleBody): Completable

  @PATCH("v6/orders/{id}/dropoff") fun postOrderDropoff(@Path("id") id: String, @Body dropoffBody: DropoffBody): Completable

  /**
   * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
   * the base URL; paths without it are appended to the base URL.
   */
  @PUT("/v6/driver/taxi_pass") fun postTaxiPass(@Body taxiPassRequest: TaxiPassRequest): Completable

  /**
   * A suspend call returns the parsed body directly and throws on failure instead of emitting an
   * Rx error.
   */
  @GET("v6/vehicles/available") suspend fun getAvailableVehicles(): AvailableVehiclesResponse

  @PATCH("v6/driver/services/{id}") fun postDriverService(@Path("id") id: String, @Body enableServiceBody: EnableServiceBody): Completable

  @GET("/v6/driver/taxi_pass/status") fun getTaxiPassStatus(): Single<GetCurrentDriverTaxiPassStatusResponse>

  @GET("v6/rivals") fun getRivals(@Query("position") location: GeoPosition): Observable<RivalsResponse>

  @POST("/v6/notifications/confirm_delivery") fun confirmDelivery(@Body confirmDeliveryRequest: ConfirmDeliveryBody): Completable

  @GET("driver/v1/demand_heatmap") fun getDemandHeatmap(): Observable<Heatmap>

  @GET("v6/cities") fun getCities(): Observable<Cities>

  @GET("v6/driver") suspend fun getDriver(): DriverResponse

  companion object {
    val DEFAULT: Int = 0
  }
}
