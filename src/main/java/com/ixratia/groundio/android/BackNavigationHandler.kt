/*
 * Being a () -> Unit, it fits any no-argument callback slot directly.
 */
package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.GoBackAction

import unnamed.dispatch

/**
 * Dispatches [GoBackAction] when invoked.
 */
object BackNavigationHandler : () -> Unit {
    override fun invoke() = dispatch(GoBackAction)
}
