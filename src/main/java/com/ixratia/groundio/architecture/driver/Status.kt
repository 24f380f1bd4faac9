/*
 * Models a three-way state, loading, done, or an error carrying a SupportMessage, and each case
 * builds its toString through ClassNames.nameOf.
 */
package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep
import unnamed.ClassNames
import unnamed.SupportMessage

@Keep
sealed class Status {
    @Keep object Loading : Status() {
        override fun toString() = ClassNames.nameOf(Loading::class.java)
    }

    @Keep object Done : Status() {
        override fun toString() = ClassNames.nameOf(Done::class.java)
    }

    @Keep data class Error(
        val notification: SupportMessage
    ) : Status() {
        /**
         * The string leaves out notification, unlike the data-class default.
         */
        override fun toString() = ClassNames.nameOf(Error::class.java)
    }
}
