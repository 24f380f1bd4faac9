// Stands in for the Maps SDK's UiSettings (play-services-maps), whose settings are kept by Google Play services: whether the map takes gestures.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var allGesturesEnabled = true
        private set

    /**
     * Only this flag is kept; the real call sets each gesture's own.
     */
    fun setAllGesturesEnabled(enabled: Boolean) {
        allGesturesEnabled = enabled
    }
}
