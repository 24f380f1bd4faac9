/*
 * Represents loading progress as Loading, Done, or an Error carrying a support message.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep
import unnamed.SupportMessage

@Keep
sealed class Status {
    @Keep
    object Loading : Status() {
        override fun toString() = this::class.java.simpleName
    }

    @Keep
    object Done : Status() {
        override fun toString() = this::class.java.simpleName
    }

    @Keep
    data class Error(
        val notification: SupportMessage
    ) : Status() {
        /**
         * Prints just "Error", so the message stays out of the text.
         */
        override fun toString() = this::class.java.simpleName
    }
}
