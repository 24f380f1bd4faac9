// Stands in for the Maps SDK's BitmapDescriptorFactory (play-services-maps), whose icons need Google Play services: an icon that names its drawable.
package com.google.android.gms.maps.model

import com.google.android.gms.dynamic.ObjectWrapper

object BitmapDescriptorFactory {
    /**
     * Works with no map loaded; the real factory throws until the Maps SDK is initialized.
     */
    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(resourceId))
}
