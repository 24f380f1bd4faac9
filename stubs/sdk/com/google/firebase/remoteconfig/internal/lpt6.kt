// Stand-in for Firebase Remote Config's fetch handler constants (firebase-config is not served).
package com.google.firebase.remoteconfig.internal

object lpt6 {
    /** Default minimum fetch interval: 12 hours. */
    const val a = 43200L
}
