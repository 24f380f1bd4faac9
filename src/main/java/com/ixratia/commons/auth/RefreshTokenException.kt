/*
 * IOException carrying a suspended continuation that awaits a TokenRefreshResult, plus the
 * response it relates to.
 */
package com.ixratia.commons.auth

import java.io.IOException
import kotlin.coroutines.Continuation
import retrofit2.Response
import unnamed.TokenRefreshResult

internal class RefreshTokenException(
    internal val continuation: Continuation<TokenRefreshResult>,
    val response: Response<*>,
) : IOException()
