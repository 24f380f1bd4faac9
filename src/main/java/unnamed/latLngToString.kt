package unnamed

import com.google.android.gms.maps.model.LatLng

/**
 * A point as "latitude,longitude", the form map apps take in their links.
 */
fun latLngToString(latLng: LatLng): String = "${latLng.latitude},${latLng.longitude}"
