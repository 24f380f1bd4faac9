/*
 * Wraps a single support message as a MessageAction value.
 */
package com.ixratia.groundio.architecture.actionsheet

import androidx.annotation.Keep
import unnamed.MessageAction
import unnamed.SupportMessage

@Keep
data class ShowMessage(
    val message: SupportMessage
) : MessageAction
