/*
 * Reasons a websocket connection is closed; only Fraud carries data, the AutoTimeStatus result of
 * an anti-fraud check.
 */
package com.ixratia.groundio.architecture.websocket

import androidx.annotation.Keep
import unnamed.AutoTimeStatus

@Keep
sealed class DisconnectType {
    object Idle : DisconnectType()
    object UserLogout : DisconnectType()
    data class Fraud(val antiFraudResult: AutoTimeStatus) : DisconnectType()
    object ServerClosed : DisconnectType()
}
