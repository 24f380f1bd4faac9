package unnamed

/** Bank payouts are offered outside Russia, where cards are used instead. */
fun Driver.isBankingAvailable(): Boolean = country_code?.let { !CountryCodes.isRU(it) } == true
