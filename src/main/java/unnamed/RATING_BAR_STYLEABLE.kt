package unnamed

import com.ixratia.groundio.R

/** Star count, rating, star, empty star and spacing of a rating bar. */
val RATING_BAR_STYLEABLE: IntArray = R.styleable.WheelyRatingBar
