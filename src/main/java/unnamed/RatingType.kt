/*
 * Two rating values, written by RatingTypeAdapter as their lowercase names.
 */
package unnamed

/** The driver's rating of an incentive: the feedback's yes or no. */
enum class RatingType {
    LIKE,
    DISLIKE
}
