/*
 * Defines the closed set of popup commands, each carrying a consume flag that is passed to the
 * base class. Subclasses either override consume directly or forward their own consumeAction value
 * as it.
 */
package com.ixratia.groundio.architecture.popup

import androidx.annotation.Keep
import unnamed.Action
import unnamed.DialogButton
import unnamed.PopupAction
import unnamed.SupportMessage

@Keep
sealed class PopupActionType(open val consume: Boolean) : PopupAction {
	@Keep
	data class ShowSimpleMessage(
			val notification: SupportMessage,
			val action: Action? = null,
			val consumeAction: Boolean
	) : PopupActionType(consumeAction) {

		/**
		 * Wraps the title and message into a SupportMessage, so callers can pass plain strings
		 * instead of building one.
		 */
		constructor(
				title: String? = null,
				message: String,
				action: Action? = null,
				consumeAction: Boolean
		) : this(
				SupportMessage(title, message),
				action,
				consumeAction
		)

	}

	@Keep
	data class ShowSuccess(
			val message: String,
			override val consume: Boolean,
			val icon: Int? = null
	) : PopupActionType(consume)

	@Keep
	data class ShowDialog(
			val message: SupportMessage,
			val primaryButton: DialogButton,
			val secondaryButton: DialogButton,
			val consumeAction: Boolean
	) : PopupActionType(consumeAction)

	@Keep
	data class ShowProgress(
			override val consume: Boolean
	) : PopupActionType(consume)

	/**
	 * Close defaults consume to false, so Close() and Close(false) are equal data objects.
	 */
	@Keep
	data class Close(
			override val consume: Boolean = false
	) : PopupActionType(consume)
}
