/*
 * Shows a full-size loading or error notice as a progress bar plus a text view over an optional
 * dark overlay. The view starts in the loading look with its overlay on. showLoadingMessage,
 * showError and hide each set the bar, the text and the overlay together, so the last call decides
 * the whole look.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyProgressBar
import com.ixratia.uilib.widget.WheelyTextView
import java.time.Duration
import unnamed.inflateInto
import unnamed.resolveColor
import unnamed.resolveString

class WheelyProgressNotificationView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, R.attr.wheelyProgressNotificationStyle) {

    val progressBar: WheelyProgressBar
    val textView: WheelyTextView

    init {
        // A clickable View consumes the touch events it receives, so taps on this notice do not go
        // through to the views under it.
        isClickable = true
        // The overlay is turned on before inflation, so a freshly built view already shows the
        // dark backdrop.
        setOverlayEnabled(true)
        inflateInto(this, R.layout.wheely_progress_notification)
        findViewById<LinearLayout>(R.id.wheely_notification_container)
        progressBar = findViewById(R.id.wheely_notification_progress)
        textView = findViewById(R.id.wheely_notification_text)
    }

    private fun setOverlayEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            setBackgroundColor(resolveColor(R.color.black_100))
        } else {
            background = null
        }
    }

    /**
     * An error hides the spinner and removes the overlay, leaving only the message text.
     */
    fun showError(errorText: String) {
        progressBar.visibility = GONE
        textView.text = errorText
        setOverlayEnabled(isEnabled = false)
    }

    /**
     * With no argument, the loading text comes from the default string resource.
     */
    fun showLoadingMessage(loadingText: String = defaultLoadingText) {
        progressBar.visibility = VISIBLE
        textView.text = loadingText
        setOverlayEnabled(isEnabled = true)
    }

    /** Clears the message: no text, no progress bar, no overlay. */
    fun hide() {
        progressBar.visibility = GONE
        textView.text = null
        setOverlayEnabled(isEnabled = false)
    }

    /**
     * The string is looked up again on each access rather than stored.
     */
    private val defaultLoadingText
        get() = resolveString(R.string.loading_text_with_three_dots)

    companion object {
        val NONE: WheelyProgressNotificationView? = null

        // This sets a delay of 200 ms.
        val SHOW_DELAY = Duration.ofMillis(200)
    }
}
