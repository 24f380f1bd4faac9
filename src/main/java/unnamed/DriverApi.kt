package unnamed

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Driver endpoints. Paths with a leading slash resolve from the host root in Retrofit, while the
 * others resolve against the base URL path.
 */
interface DriverApi {

  @PATCH("v6/driver") fun postDriver(@Body vehicleRequest: SetVehicleBody): w20

  /**
   * The order id is put into the path in place of {id}.
   */
  @PATCH("v6/orders/{id}/dropoff") fun postOrderDropoff(@Path("id") id: String, @Body dropoffBody: DropoffBody): w20

  @PUT("/v6/driver/taxi_pass") fun postTaxiPass(@Body taxiPassRequest: TaxiPassRequest): w20

  @GET("v6/vehicles/available") suspend fun getAvailableVehicles(): AvailableVehiclesResponse

  @PATCH("v6/driver/services/{id}") fun postDriverService(@Path("id") id: String, @Body enableServiceBody: EnableServiceBody): w20

  @GET("/v6/driver/taxi_pass/status") fun getTaxiPassStatus(): g04<GetCurrentDriverTaxiPassStatusResponse>

  /**
   * The position is sent as the query parameter "position".
   */
  @GET("v6/rivals") fun getRivals(@Query("position") location: GeoPosition): gq2<RivalsResponse>

  @POST("/v6/notifications/confirm_delivery") fun confirmDelivery(@Body confirmDeliveryRequest: ConfirmDeliveryBody): w20

  /**
   * Uses a different path prefix from the v6 endpoints.
   */
  @GET("driver/v1/demand_heatmap") fun getDemandHeatmap(): gq2<Heatmap>

  @GET("v6/cities") fun getCities(): gq2<Cities>

  @GET("v6/driver") suspend fun getDriver(): DriverResponse

  companion object {
    val DEFAULT: Int = 0
  }
}
