/*
 * Wraps a lambda as a jx1 that calls F with the argument's request().
 */
package io.intercom.android.sdk.api

import unnamed.j11
import unnamed.jx1

object FlipperInterceptorProvider {
    fun getFlipperInterceptor(flipperClient: j11): jx1 =
        jx1 { it.F(it.request()) }
}
