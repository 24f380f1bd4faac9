/*
 * Preorder loading is reported through this closed set of actions, each also a PreordersAction.
 * Done and Error also implement ChangeObserver, and Done alone implements ScoreHolder. Every
 * toString is overridden so log lines stay short.
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import unnamed.Action
import unnamed.ChangeObserver
import unnamed.Preorder
import unnamed.ScoreHolder
import unnamed.SupportMessage

@Keep
sealed class PreordersStateAction : unnamed.PreordersAction {

    @Keep
    data class Done(
        val preorders: List<Preorder>,
        val score: Int?
    ) : PreordersStateAction(), ChangeObserver, ScoreHolder {
        /**
         * Only the list size is printed, not the items. For example, three preorders and no score
         * log as "Done(preorders.size=3,score=null)".
         */
        override fun toString() = "${this::class.java.simpleName}(preorders.size=${preorders.size},score=$score)"
    }

    @Keep
    object Loading : PreordersStateAction() {
        override fun toString() = "${this::class.java.simpleName}"
    }

    @Keep
    data class Error(val notification: SupportMessage) : PreordersStateAction(),
        ChangeObserver {
        override fun toString() = "${this::class.java.simpleName}(notification=$notification)"
    }

    @Keep
    data class ChangePreordersCount(val count: Int) : PreordersStateAction() {
        override fun toString() = "${this::class.java.simpleName}(count=${count})"
    }
}
