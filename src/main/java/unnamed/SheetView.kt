package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * An action sheet's view, inflated for the sheet container: the navigator adds [view] to [parent]
 * and [prepare]s it, [dismiss] takes it out again. Its store subscriptions live from attach to
 * detach.
 */
open class SheetView(val parent: ViewGroup, layoutRes: Int) : ActionSheetHandle {

    val view: View = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    val rootView: View get() = view

    val panel: View get() = view

    val context: Context get() = view.context

    val subscriptions = Disposables()

    /** Starts the sheet once its view is in the container. */
    fun prepare() {
        onAttach()
    }

    /** Takes the sheet off screen; a sheet already taken off stays so. */
    fun dismiss(animate: Boolean = true) {
        if (view.parent == null) return
        onDetach()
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
        subscriptions.clear()
    }

    fun bindClick(button: View, onClick: () -> Unit) {
        button.setOnClickListener { onClick() }
    }
}
