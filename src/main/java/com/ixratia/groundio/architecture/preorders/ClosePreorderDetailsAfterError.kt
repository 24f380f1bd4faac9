/*
 * A stateless singleton marker that is at once a state, close and after-error action.
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import unnamed.AfterErrorAction
import unnamed.CloseAction
import unnamed.StateAction

@Keep
internal object ClosePreorderDetailsAfterError : StateAction, CloseAction, AfterErrorAction
