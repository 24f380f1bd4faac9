/*
 * A three-way status: loading, done, or failed with a support message. Unlike the preorder
 * actions, Done here carries no data.
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import unnamed.SupportMessage

@Keep
sealed class Status {
    @Keep
    data class Error(val notification: SupportMessage) : Status() {
        /**
         * The message is printed with its own toString.
         */
        override fun toString() = "${this::class.java.simpleName}(notification=$notification)"
    }

    @Keep
    object Done : Status() {
        override fun toString() = "${this::class.java.simpleName}"
    }

    @Keep
    object Loading : Status() {
        override fun toString() = "${this::class.java.simpleName}"
    }
}
