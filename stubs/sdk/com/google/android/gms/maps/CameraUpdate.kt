// Stands in for the Maps SDK's CameraUpdate (play-services-maps): the move it stands for, applied to the camera by the map stand-in.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val apply: (CameraPosition, Int, Int) -> CameraPosition)
