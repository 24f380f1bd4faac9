package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The ride offer counters, kept apart so a reject can clear them all at once. */
class OfferPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("ride_offer_counters", Context.MODE_PRIVATE)
}
