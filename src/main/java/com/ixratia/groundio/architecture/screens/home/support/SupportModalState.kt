/*
 * Sealed modal state for support whose only case is Hidden.
 */
package com.ixratia.groundio.architecture.screens.home.support

import androidx.annotation.Keep

@Keep
sealed class SupportModalState {

    object Hidden : SupportModalState()
}
