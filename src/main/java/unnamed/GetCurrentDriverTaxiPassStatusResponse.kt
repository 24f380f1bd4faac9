package unnamed

data class GetCurrentDriverTaxiPassStatusResponse(
    val taxi_pass_status: TaxiPassStatus
)
