/*
 * Forwards the lifecycle destroy event to the supplied callback, ignoring which owner sent it.
 */
package com.ixratia.coreandroid.redux

import unnamed.DefaultLifecycleObserver
import unnamed.LifecycleOwner

class ApplyMiddlewareDestroyObserver(
        private val onDestroy: () -> Unit
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
    }
}
