/*
 * Single-field data holder for a nonce string, preserved by @Keep.
 */
package com.ixratia.commons.attestation.model

import androidx.annotation.Keep

@Keep
data class NonceResult(val nonce: String)
