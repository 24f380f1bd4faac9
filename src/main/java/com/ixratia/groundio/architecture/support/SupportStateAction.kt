/*
 * Actions that each carry one flag matching a SupportState field: one for the chat's open state,
 * one for login.
 */
package com.ixratia.groundio.architecture.support

import androidx.annotation.Keep
import unnamed.Action

@Keep
sealed class SupportStateAction : Action {
    @Keep
    data class UpdateChatState(val isChatOpen: Boolean) : SupportStateAction()

    @Keep
    data class UpdateLoginState(val isLoggedIn: Boolean) : SupportStateAction()
}
