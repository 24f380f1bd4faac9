/*
 * The two queue zone actions. Request carries nothing, and Success carries a list of QueueItem
 * zones.
 */
package com.ixratia.groundio.architecture.queuezone

import androidx.annotation.Keep
import unnamed.QueueItem
import unnamed.ZonesAction

@Keep
sealed class QueueZonesAction : ZonesAction {


    class Success(val zones: List<QueueItem>) : QueueZonesAction() {

        /**
         * Equality depends only on the zones list, so two Success instances with equal lists
         * compare equal. hashCode below uses the same list to stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (zones != other.zones) return false

            return true
        }

        override fun hashCode(): Int {
            return zones.hashCode()
        }

        override fun toString(): String {
            return "Success(zones=$zones)"
        }
    }

    object Request : QueueZonesAction() {
        override fun toString(): String {
            // This prints the bare class name, "Request".
            return "${Request::class.java.simpleName}"
        }

    }
}
