package unnamed

/** The services the driver can switch on or off. */
fun Driver.driverServices(): List<DriverService> = services
