/*
 * Single-field data holder for a phone string, preserved by @Keep.
 */
package com.ixratia.commons.attestation.model

import androidx.annotation.Keep

@Keep
data class NonceBody(val phone: String)
