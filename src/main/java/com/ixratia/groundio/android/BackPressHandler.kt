/*
 * Behaves like BackNavigationHandler, another () -> Unit wrapper around the same dispatch call.
 */
package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.GoBackAction

import unnamed.dispatch

/**
 * Dispatches [GoBackAction] when invoked.
 */
object BackPressHandler : () -> Unit {
    override fun invoke() = dispatch(GoBackAction)
}
