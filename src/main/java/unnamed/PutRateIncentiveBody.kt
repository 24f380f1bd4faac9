/*
 * Request body pairing a rating type with its reason strings.
 */
package unnamed

data class PutRateIncentiveBody (val rating_type: RatingType, val reasons: List<String>) {}
