/*
 * show displays the head of queue; when its slide-out animation ends the head is removed and show
 * runs again, walking the queue until empty.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixratia.commons.ui.SwipeDismissFrameLayout
import com.ixratia.groundio.R

/**
 * Shows queued toasts one at a time: each slides in, stays for the configured time (or until
 * tapped) and slides out, and the next one follows.
 */
class ToastNotificationStack(
    private val config: ToastStackConfig,
    private val layout: SwipeDismissFrameLayout
) {

    val queue = ArrayDeque<ToastNotification>()

    var current: SwipeDismissView? = null

    fun show() {
        // An empty queue leaves nothing shown and current unchanged.
        val toast = queue.firstOrNull() ?: return
        val toastView = object : SwipeDismissView(layout, R.layout.view_toast) {}
        val view = toastView.view
        // Other notification types keep the layout's default text and icon.
        if (toast is SimpleToastNotificationViewModel) {
            view.findViewById<TextView>(R.id.toast_text).text = toast.message.text
            view.findViewById<ImageView>(R.id.toast_icon).apply {
                toast.icon?.let(::setImageResource)
                visibility = if (toast.icon == null) View.GONE else View.VISIBLE
            }
        }
        toastView.listeners.add(object : SwipeDismissView.DismissListener {
            override fun onAnimationEnd() {
                // Removed only now, so a toast stays at the head while on screen.
                queue.removeFirstOrNull()
                current = null
                show()
            }

            override fun onAnimationCancel() {}
        })
        // The identity check stops a late timer from dismissing a toast that is no longer current.
        val dismiss = Runnable { if (current === toastView) toastView.dismiss() }
        // A tap cancels the timer and dismisses at once.
        view.setOnClickListener { view.removeCallbacks(dismiss); dismiss.run() }
        current = toastView
        layout.addView(view)
        view.post(ViewLayoutRunnable(view, toastView))
        view.postDelayed(dismiss, config.durationMs)
    }
}
