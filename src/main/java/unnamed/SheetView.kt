/*
 * Inflates a sheet layout without attaching it, and ties the sheet's lifetime to calls made from
 * outside. prepare runs the onAttach hook, then watches for the view leaving the window. dismiss
 * stops that watching, clears the subscriptions and removes the view. Back goes through close to
 * onBack, which dismisses by default.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * An action sheet's view, inflated for the sheet container: the navigator adds [view] to [parent]
 * and [prepare]s it, [dismiss] takes it out again. Its store subscriptions live from [prepare] to
 * [dismiss], or to [onDetach] when it leaves the window while still shown.
 */
open class SheetView(val parent: ViewGroup, layoutRes: Int) : ActionSheetHandle {

    /**
     * attachToRoot is false, so the parent only supplies layout params; the view stays out of the
     * parent until someone calls addView.
     */
    val view: View = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    val rootView: View get() = view

    val panel: View get() = view

    val context: Context get() = view.context

    val subscriptions = Disposables()

    // Leaving the window without dismiss (the activity going away) detaches the sheet.
    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            onDetach()
        }
    }

    /** Starts the sheet once its view is in the container. */
    fun prepare() {
        onAttach()
        view.addOnAttachStateChangeListener(detachListener)
    }

    /** Takes the sheet off screen and stops its subscriptions; dismissing again changes nothing. */
    fun dismiss(animate: Boolean = true) {
        // Removed first, so taking the view out below does not also call onDetach.
        view.removeOnAttachStateChangeListener(detachListener)
        subscriptions.clear()
        // A height of zero means the panel has no size yet, so a slide would not move it, and the
        // view is removed at once instead. For example, a height of 600 slides the panel down 600
        // pixels, then the end action removes it.
        if (animate && panel.height > 0) {
            panel.animate().translationY(panel.height.toFloat()).withEndAction { parent.removeView(view) }
        } else {
            parent.removeView(view)
        }
    }

    /** Back closes the sheet. */
    override fun close() {
        onBack()
    }

    open fun onAttach() {}

    open fun onBack() {
        dismiss()
    }

    open fun onDetach() {
        // An override that skips super keeps the subscriptions running after the view leaves the
        // window.
        subscriptions.clear()
    }

    fun bindClick(button: View, onClick: () -> Unit) {
        // Replaces any click listener the button already had.
        button.setOnClickListener { onClick() }
    }
}
