/*
 * Adapts a function that builds a LayoutHolder from parent, item and handler to the factory
 * interface, fixing the parent to the ViewStackFrameLayout passed in at construction.
 */
package com.ixratia.coreandroid.viewstackcontroller

import android.view.ViewGroup
import unnamed.LayoutHolder
import unnamed.LayoutHolderFactory
import unnamed.StateHandler

/**
 * Adapter for [ViewStackFrameLayout]
 */
class AdapterBinder<S>(
    private val adapterFunc: (parent: ViewGroup, item: S, stateHandler: StateHandler<S>) -> LayoutHolder,
    private val layout: ViewStackFrameLayout
) : LayoutHolderFactory<S> {

    override fun create(item: S, stateHandler: StateHandler<S>): LayoutHolder {
        return adapterFunc(layout, item, stateHandler)
    }
}
