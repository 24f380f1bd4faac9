/*
 * Sealed set of home preorders actions; the action shown carries the chosen preorder so its
 * details can be opened.
 */
package com.ixratia.groundio.architecture.screens.home.preorders

import androidx.annotation.Keep
import unnamed.Action
import unnamed.Preorder

@Keep
sealed class HomePreordersAction : unnamed.PreordersAction {

    @Keep
    data class OpenPreorderDetails(val preorder: Preorder) : HomePreordersAction() {
        /**
         * Prints only the class name, so logs never include the preorder's fields.
         */
        override fun toString(): String = OpenPreorderDetails::class.java.simpleName
    }
}
