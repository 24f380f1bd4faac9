/*
 * Full-screen modal that inflates a given layout, then shows an optional image, a title, a
 * description and optional action text. The constructor binds the child views, and setMessage
 * fills them. On attach, the first emission after layout sets the bottom shadow's visibility from
 * whether the content can scroll further down. On detach, that subscription is cleared. Scroll
 * changes go to a ScrollChangeListener built from the scroll content and this view.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Lint's ViewConstructor check is suppressed because the extra constructor parameters mean this
 * view can only be created in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
open class InAppModalView(
    context: Context,
    private val imageLoader: ImageLoader,
    styleRes: Int
) : ConstraintLayout(context) {

    private lateinit var modalContainer: ViewGroup

    private lateinit var scrollContainer: ScrollView

    lateinit var bottomShadow: View

    private lateinit var imageView: ImageView

    private lateinit var titleView: TextView

    private lateinit var descriptionView: TextView

    lateinit var closeButton: TextView

    lateinit var actionButton: TextView

    /**
     * Holds the attach-time subscription. clear() disposes it but leaves the container usable, so
     * attaching the view again can add a new one.
     */
    private val disposables = CompositeDisposable()

    init {
        // The layout is inflated into this view, and this must happen before the findViewById
        // calls below.
        View.inflate(context, styleRes, this)
        // A clickable, focusable root consumes touches on the backdrop, so they do not reach the
        // views beneath the modal.
        isClickable = true
        isFocusable = true
        setBackgroundColor(resolveColor(R.color.black_700))

        modalContainer = findViewById(R.id.in_app_modal_container)
        scrollContainer = findViewById(R.id.in_app_modal_content_scroll_container)
        bottomShadow = findViewById(R.id.in_app_modal_content_bottom_shadow)
        imageView = findViewById(R.id.in_app_modal_content_image)
        titleView = findViewById(R.id.in_app_modal_content_title)
        descriptionView = findViewById(R.id.in_app_modal_content_description)
        closeButton = findViewById(R.id.in_app_modal_close_button)
        actionButton = findViewById(R.id.in_app_modal_action_button)

        modalContainer.setCornerRadius(resolveDimension(R.dimen.in_app_container_corners).toFloat())
        // A ScrollView holds a single direct child, so getChildAt(0) is the whole scrolled
        // content.
        scrollContainer.setOnScrollChangeListener(
            ScrollChangeListener(scrollContainer.getChildAt(0), this)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // canScrollVertically needs measured sizes, so emissions are skipped until the view is
        // laid out, and take(1) then ends the stream. INVISIBLE keeps the shadow's space in the
        // layout.
        disposables.add(
            asFlow()
                .filter { isLaidOut }
                .take(1)
                .subscribe {
                    bottomShadow.visibility =
                        if (scrollContainer.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                }
        )
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun setMessage(message: ModalMessage) {
        when {
            message.imageUrl.isNullOrBlank() -> imageView.visibility = View.GONE
            else -> {
                imageView.visibility = View.VISIBLE
                imageLoader.load(message.imageUrl)
                    .placeholder(R.color.grey_100)
                    .into(imageView)
            }
        }

        titleView.text = message.title
        descriptionView.text = message.description

        // Null or blank action text leaves the button's existing text as it is, whether that text
        // came from the layout or an earlier call.
        message.actionText
            ?.takeIf { it.isNotBlank() }
            ?.let(actionButton::setText)
    }

    companion object {
        const val DEFAULT_SCROLL_POSITION = 0
    }
}
