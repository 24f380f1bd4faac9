/*
 * A two-segment control that inflates its own layout, looks up a highlight view and two text
 * views, and attaches a tap listener to each text view. Tapping either view calls selectItem with
 * animation. selectItem records the new segment, moves the highlight under that segment's view,
 * and then reports the change through onChange. Choosing the segment that is already active does
 * nothing, so onChange fires only when the selection actually changes.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import unnamed.inflateLayout

class DoubleSegmentMenuView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, R.attr.wheelySegmentControlStyle) {

    private val highlightView: View
    private val dayView: TextView
    private val weekView: TextView

    /**
     * Must be assigned before the first selection change, because selectItem calls it on every
     * change, including taps; if it is unset, that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onChange: (Segment) -> Unit
    /**
     * Starts as LEFT, so selecting LEFT first returns early without moving the highlight or
     * calling onChange.
     */
    var activeItem = Segment.LEFT
        private set
    private var highlightAnimator: ViewPropertyAnimator? = null

    init {
        inflateLayout(this, R.layout.view_segment_controls)
        highlightView = findViewById(R.id.segment_control_highlight)
        dayView = findViewById(R.id.segment_control_day)
        weekView = findViewById(R.id.segment_control_week)
        dayView.setOnClickListener(SegmentClickListener(Segment.LEFT))
        weekView.setOnClickListener(SegmentClickListener(Segment.RIGHT))
    }

    fun selectItem(item: Segment, animated: Boolean) {
        if (this.activeItem === item) {
            return
        }
        this.activeItem = item
        val view = when (item) {
            Segment.LEFT -> dayView
            Segment.RIGHT -> weekView
        }
        // Stops a slide that is still in progress before the highlight's next move.
        if (highlightAnimator != null) {
            highlightAnimator!!.cancel()
        }
        if (animated) {
            highlightAnimator =
                    highlightView.animate().setDuration(ANIMATION_DURATION).translationX(view.x)
        } else {
            highlightView.translationX = view.x
        }
        onChange(item)
    }

    enum class Segment {
        LEFT, RIGHT
    }

    // Selects the given segment with animation when its view is tapped
    private inner class SegmentClickListener(private val segment: Segment) :
            OnClickListener {
        override fun onClick(v: View) {
            selectItem(segment, true)
        }
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 200
        const val initialIndex = 0
    }
}
