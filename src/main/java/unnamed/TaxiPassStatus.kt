/*
 * Holds a taxi pass status as plain, unparsed text.
 */
package unnamed

data class TaxiPassStatus(val status: String)
