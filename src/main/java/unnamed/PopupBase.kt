/*
 * Inflates the layout once, at construction, and adds or removes that same view in the group on
 * show and dismiss, fading it when asked. Events reports the dismissal before the view leaves the
 * group.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A popup drawn from a layout over the whole group it is shown in.
 */
open class PopupBase(
    val group: ViewGroup,
    layoutRes: Int,
    override val isCancelable: Boolean
) : Popup {

    /**
     * Inflated with attachToRoot false, so the group's layout params apply but only show adds the
     * view.
     */
    val contentView: View = LayoutInflater.from(group.context).inflate(layoutRes, group, false)

    private val dismissed = PublishSubject.create<Popup>()

    /**
     * hide() exposes only the observable side, so listeners cannot push dismissals themselves.
     */
    override val events: Observable<Popup> = dismissed.hide()

    override fun show(animated: Boolean) {
        group.addView(contentView)
        if (animated) {
            contentView.alpha = 0f
            contentView.animate().alpha(1f).duration = ANIMATION_MS
        }
    }

    override fun dismiss(animated: Boolean) {
        // Listeners hear of the dismissal at once, even while an animated removal is still
        // running.
        dismissed.onNext(this)
        if (animated) {
            // The view is removed only when the fade ends, ANIMATION_MS later.
            contentView.animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction { group.removeView(contentView) }
        } else {
            group.removeView(contentView)
        }
    }

    /**
     * Cancelling is an animated dismiss, so listeners see it exactly as they see a dismissal.
     */
    override fun cancel() = dismiss(true)

    companion object {
        const val ANIMATION_MS = 200L
    }
}
