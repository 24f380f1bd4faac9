package unnamed

/** The driver's vehicle as a go-online row: its model over the enabled services' tags; null without a vehicle. */
fun createVehicleItem(driver: Driver, greyColor: Int, tagMap: TagMap, enabled: Boolean): VehicleProfile? =
    driver.vehicle?.let { VehicleProfile(it.model, driver.serviceTags(greyColor, tagMap, !enabled).toString(), null, enabled) }
