/*
 * Builds a passenger row on top of WheelyListItem by inflating a round passenger photo into the
 * leading stub and chat and call buttons into the trailing stub. The init block binds these views
 * and reads from styled attributes whether the chat button shows. When the view is detached, it
 * releases any image loaded under image_loader_tag. The photo click handler can be set or removed
 * through setImageOnClickListener.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyListItem
import unnamed.ImageTag
import unnamed.ResourceAttributesParser
import unnamed.clipToOutline
import unnamed.inflateChild
import unnamed.visibleOrGone

class WheelyPassengerListItem
constructor(
    context: Context,
    attrs: AttributeSet?
) : WheelyListItem(context, attrs, R.attr.wheelyPassengerListItemStyle) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val passengerImageContainer: FrameLayout
    private val passengerImageView: ImageView
    private val chatButtonView: View
    private val callButtonView: View

    init {
        passengerImageContainer = inflateChild(leadingContentStub, R.layout.wheely_passenger_list_item_passenger_image) as FrameLayout
        // The photo layout is expected to have the ImageView as the first child of its FrameLayout
        // root.
        passengerImageView = passengerImageContainer.getChildAt(0) as ImageView

        // This clips the image to the view's outline, which gives the photo the outline's shape.
        passengerImageView.clipToOutline()

        val buttonsView = inflateChild(trailingContentStub, R.layout.wheely_passenger_list_item_buttons)
        chatButtonView = buttonsView.findViewById(R.id.passenger_chat)
        callButtonView = buttonsView.findViewById(R.id.passenger_call)

        context.obtainStyledAttributes(attrs, ResourceAttributesParser.chatButtonAttrs, R.attr.wheelyPassengerListItemStyle, 0).apply {
            try {
                val isChatButtonVisible = getBoolean(0, true)
                // The chat button is visible by default. chatButtonView is already set at this
                // point, so the getter used here is safe to call.
                chatButton.visibility = isChatButtonVisible.visibleOrGone()
            } finally {
                recycle()
            }
        }
    }

    // Loader state lives in the view's tag. The image is removed before the bitmap is recycled so
    // the view never draws a recycled bitmap. The pending request is cancelled, and the tag is
    // cleared so a second detach finds nothing to release.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        passengerImageView.apply {
            (getTag(R.id.image_loader_tag) as? ImageTag)?.run {
                setImageDrawable(null)
                request?.cancel()
                bitmap?.recycle()
                setTag(R.id.image_loader_tag, null)
            }
        }
    }

    // A non-null handler is wrapped as the click listener and makes the container clickable and
    // focusable. A null handler removes the listener and turns both flags off. The apply block
    // runs only when the handler is non-null, and comparing its result to null gives the enabled
    // flag.
    fun setImageOnClickListener(handler: ((View) -> Unit)?) {
        passengerImageContainer.let { view ->
            val enabled = handler?.apply {
                view.setOnClickListener { handler(it) }
            } != null
            if (!enabled) view.setOnClickListener(null)
            view.isClickable = enabled
            view.isFocusable = enabled
        }
    }

    val passengerImage: ImageView
        get() = passengerImageView

    val chatButton: View
        get() = chatButtonView

    val callButton: View
        get() = callButtonView
}
