/*
 * Queue zone state is either NotReady, with no data, or Ready, holding the list of zones.
 */
package com.ixratia.groundio.architecture.queuezone

import androidx.annotation.Keep
import unnamed.QueueItem

@Keep
sealed class QueueZonesState {

    @Keep
    object NotReady : QueueZonesState() {
        override fun toString(): String {
            return "${this::class.java.simpleName}"
        }
    }

    @Keep
    data class Ready(
        val zones: List<QueueItem>
    ) : QueueZonesState() {

        /**
         * Ready is a data class, but it writes equals, hashCode and toString by hand. Since zones
         * is its only property, the results match what the generated members would give.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ready) return false

            if (zones != other.zones) return false

            return true
        }

        override fun hashCode(): Int {
            return zones.hashCode()
        }

        override fun toString(): String {
            return "Ready(zones=$zones)"
        }
    }
}
