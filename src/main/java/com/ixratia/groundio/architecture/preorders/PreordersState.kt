/*
 * Immutable preorder screen state; the defaults start in Loading with no preorders, a zero count
 * and no score.
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import unnamed.Preorder

@Keep
data class PreordersState(
		val preorders: List<Preorder> = emptyList(),
		val preordersCount: Int = 0,
		val score: Int? = null,
		val status: Status = Status.Loading
) {
	/**
	 * Prints only the list size, not the preorders themselves.
	 */
	override fun toString(): String = "PreordersState(preorders.size=${preorders.size}, preordersCount=$preordersCount, score=$score, status=$status)"
}
