package unnamed

/** First and last name joined by a space; a missing or blank part is left out. */
fun getDriverFullName(driver: Driver): String =
    listOfNotNull(driver.first_name, driver.last_name).filter { it.isNotBlank() }.joinToString(" ")
