package com.ixratia.coreandroid.viewstackcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.LayoutHolder
import unnamed.StackNavigator
import unnamed.StateHandler
import unnamed.ViewStackAdapter

/**
 * Layout that hosts a back stack of screens, each shown through a [LayoutHolder]
 * created by the adapter function.
 */

class ViewStackFrameLayout : FrameLayout {

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }

    private val stackHelper = ViewStackAdapter(this)

    private var stack: StackNavigator<*>? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, DEFAULT_STYLE_ATTR)

    /**
     * Sets the back stack shown by this view.
     *
     * @param initialStack Initial stack of screens to show.
     * @param adapterFunc Function creating [LayoutHolder] from screen.
     *
     * @return Stack handler.
     */
    fun <S : Any> setStack(
        initialStack: Collection<S> = emptyList(),
        adapterFunc: (parent: ViewGroup, item: S, stateHandler: StateHandler<S>) -> LayoutHolder
    ): StateHandler<S> {
        // The adapter wraps adapterFunc so that every LayoutHolder is created with this layout as
        // its parent.
        val adapter = AdapterBinder(adapterFunc, this)
        // Old child views are cleared before the new stack builds its own views.
        removeAllViews()

        return StackNavigator(adapter, stackHelper).apply {
            // The back stack is replaced, not merged, with initialStack.
            backStack.clear()
            backStack.addAll(initialStack)
            transitionToTop(null)
            stack = this

            // If the view is already attached, onAttachedToWindow will not fire again, so the
            // attach hook is replayed here for the new stack.
            if (isAttachedToWindow) {
                onViewAttachedToWindow()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onViewAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        onViewDetachedFromWindow()
    }

    private fun onViewAttachedToWindow() {
        // Returns early if no stack has been set yet.
        val s = stack ?: return
        // hasPendingRemoval is true while the view is attached and false after it is detached.
        s.hasPendingRemoval = true

        s.currentBinding?.bind()
    }

    private fun onViewDetachedFromWindow() {
        val s = stack ?: return
        s.hasPendingRemoval = false

        s.currentBinding?.unbind()
    }
}
