/*
 * A hand-drawn Checkable switch made of a rounded track and a bordered knob, where knobX is the
 * state that drives drawing, track color and outline. Three ValueAnimators feed it: knobAnimator
 * moves knobX, colorAnimator blends knobColor when colorOn changes, and pressAnimator sets
 * dimFactor for press feedback. Every user change passes through listener.decideChange. A tap asks
 * for the opposite state, and a drag asks for the side the knob was left on. A null answer snaps
 * the knob back to the current state.
 */
package com.ixratia.groundio.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.annotation.ColorInt
import com.ixratia.groundio.R
import kotlin.math.abs
import unnamed.ColorEvaluatorHolder
import unnamed.Interpolators
import unnamed.ResourceAttributesParser
import unnamed.TouchDelegateOutlineProvider
import unnamed.resolveDimension
import androidx.core.content.ContextCompat

class WheelySwitch(ctx: Context, set: AttributeSet?) : View(ctx, set), Checkable {

    /**
     * A non-null result is passed to setChecked, so a listener may also substitute the other
     * value; null keeps the state.
     */
    interface ChangeListener {

        /**
         * Determine if we can change checked state to [value]. If so return it, otherwise return null.
         */
        fun decideChange(value: Boolean): Boolean?

        companion object DefaultListeners {
            /**
             * Default listener, accepting all changes.
             */
            val acceptAll = object : ChangeListener {
                override fun decideChange(value: Boolean): Boolean = value
            }
        }
    }

    enum class Size {
        SMALL, BIG
    }

    /**
     * Assigning any other instance disables dragging, because onTouchEvent compares by identity
     * against acceptAll.
     */
    var listener: ChangeListener = ChangeListener.acceptAll
    var size: Size = Size.BIG
        set(value) {
            field = value
            // The padding centers the track inside the touch height; for example, a touch size of
            // 48 and a track of 20 give 14 above and 14 below.
            val totalVerticalPadding = resolveDimension(R.dimen.default_touch_size) - getHeightForSize()
            val vPadding = (totalVerticalPadding / 2f).toInt()
            setPadding(paddingLeft, vPadding, paddingRight, vPadding)
            requestLayout()
            invalidate()
        }
    private var checked = false
    /**
     * Stays -1 until onSizeChanged places the knob, and every assignment recolors the track and
     * requests a redraw and an outline refresh.
     */
    private var knobX = -1f
        set(value) {
            field = value
            updateTrackColor()
            invalidate()
            invalidateOutline()
        }
    /**
     * Animations start from the current knobX, so an interrupted move continues from where the
     * knob is.
     */
    private val knobAnimator = ValueAnimator().apply {
        duration = 200L
        interpolator = Interpolators.DEFAULT
        addUpdateListener { animator -> knobX = animator.animatedValue as Float }
    }

    // Track color when checked
    @ColorInt
    var colorOn = ContextCompat.getColor(ctx, R.color.green)
        set(value) {
            if (field != value) {
                val old = field
                // The ARGB evaluator is needed because int values would otherwise be interpolated
                // numerically, mixing the color channels.
                colorAnimator.setIntValues(old, value)
                colorAnimator.setEvaluator(ColorEvaluatorHolder.ARGB_EVALUATOR)
                field = value
                colorAnimator.start()
            }
        }

    // Animates the checked track color from the previous colorOn to the new one
    private val colorAnimator = ValueAnimator().apply {
        duration = 200L
        // Writes knobColor, not colorOn, so the drawn color follows the animation while colorOn
        // already holds the target.
        addUpdateListener { animator -> knobColor = animator.animatedValue as Int; updateTrackColor(); invalidate() }
    }

    // Press feedback, dims the track
    private val pressAnimator = ValueAnimator().apply {
        duration = 200L
        // dimFactor runs from 0 to 1 and only affects the track alpha.
        addUpdateListener { animator -> val k = animator.animatedValue as Float; dimFactor = k; updateTrackColor() }
    }

    private var dimFactor = 0f

    // track
    private val trackPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    @ColorInt
    private val offColor = ContextCompat.getColor(ctx, R.color.wheely_switch_off)

    @ColorInt
    private var knobColor = ContextCompat.getColor(ctx, R.color.green)

    // knob
    private val knobPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        isAntiAlias = true
    }
    private val knobBorderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(ctx, R.color.wheely_switch_knob_border)
        strokeWidth = resolveDimension(R.dimen.wheely_switch_knob_border).toFloat()
        isAntiAlias = true
    }

    private val touchSlop: Int

    init {
        val attributes = ctx.obtainStyledAttributes(set, ResourceAttributesParser.sizeAttrs, 0, 0)
        try {
            // The attribute is an index into Size: 0 is SMALL and 1 is BIG, with SMALL when unset.
            // Assigning size also runs its setter.
            this.size = Size.values().get(attributes.getInt(0, 0))
        } finally {
            attributes.recycle()
        }
        val horizontalPadding = resolveDimension(R.dimen.wheely_switch_padding)
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        val totalVerticalPadding = resolveDimension(R.dimen.default_touch_size) - getHeightForSize()
        val vPadding = totalVerticalPadding / 2
        setPadding(paddingLeft, vPadding, paddingRight, vPadding)

        outlineProvider = TouchDelegateOutlineProvider(this)
        // The elevation draws a shadow along the outline supplied by the provider above.
        elevation = resolveDimension(R.dimen.wheely_switch_elevation).toFloat()
        // The slop separates a drag from a tap in onTouchEvent.
        touchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    }

    override fun toggle() {
        setCheckedField(!checked)
    }

    private fun animateKnob(checked: Boolean) {
        val knobRadius = getHeightForSize() / 2f
        // The target is the knob center at an end of the track; for example, a width of 100,
        // padding of 10 and radius of 10 give 80 when checked and 20 when unchecked.
        val to = if (checked) width - paddingLeft - knobRadius else paddingLeft + knobRadius
        knobAnimator.setFloatValues(knobX, to)
        knobAnimator.start()
    }

    /** Changes value of [checked] field. Cancels [colorAnimator]. If layout was computed sync's knob position. */
    private fun setCheckedField(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            colorAnimator.cancel()
            // Before layout the width is 0, so no animation runs and onSizeChanged later places
            // the knob from checked.
            if (width > 0) {
                animateKnob(this.checked)
            }
        }
    }

    private fun updateTrackColor() {
        val threshold = paddingLeft + getHeightForSize() / 2f
        // p maps knobX from the unchecked center (0) to the checked center (1); with a width of
        // 100, padding of 10 and height of 20, the threshold is 20, the span is 60, and a knobX of
        // 50 gives 0.5.
        val p = (knobX - threshold) / (width - paddingLeft - getHeightForSize() / 2f - threshold)
        trackPaint.color = ColorEvaluatorHolder.ARGB_EVALUATOR.evaluate(p, offColor, knobColor) as Int
        // The alpha runs from 255 at rest down to 127 when fully pressed.
        trackPaint.alpha = (255f - 128f * dimFactor).toInt()
    }

    private fun getHeightForSize() = resolveDimension(when (size) {
        Size.SMALL -> R.dimen.wheely_switch_height_small
        Size.BIG -> R.dimen.wheely_switch_height_big
    })

    override fun isChecked() = checked

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        // Track
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        // Right and bottom mirror the left and top padding, which matches the symmetric padding
        // set in init and in the size setter.
        val right = width - left
        val bottom = height - top
        val halfHeight = getHeightForSize() / 2f
        canvas.drawRoundRect(left, top, right, bottom, halfHeight, halfHeight, trackPaint)
        // Knob
        val knobRadius = (halfHeight + 1).toFloat()
        canvas.drawCircle(knobX, top + halfHeight, knobRadius, knobPaint)
        canvas.drawCircle(knobX, top + halfHeight, halfHeight + knobBorderPaint.strokeWidth / 2, knobBorderPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored: the width is the switch width plus padding on both
        // sides, and the height is the touch size.
        val width = resolveDimension(R.dimen.wheely_switch_width) + resolveDimension(R.dimen.wheely_switch_padding) * 2
        val height = resolveDimension(R.dimen.default_touch_size)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val threshold = paddingLeft + getHeightForSize() / 2f
        // Places the knob at its end position without animation after each resize.
        knobX = if (checked) w - threshold else threshold
    }

    private var dragging = false
    private var touchDownX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)
        when (event.action) {
            ACTION_DOWN -> {
                touchDownX = event.x
                pressAnimator.setFloatValues(0f, 1f)
                pressAnimator.start()
            }
            ACTION_MOVE -> {
                // Dragging the knob is only allowed when every change is accepted
                if (listener == ChangeListener.acceptAll && !knobAnimator.isRunning && abs(event.x - touchDownX) > touchSlop) {
                    // Once dragging is set, lifting the finger decides the state by the knob's
                    // side instead of performing a click.
                    dragging = true
                    val halfWidth = width / 2f
                    // The knob only moves when the finger crosses the middle onto the other side;
                    // with a width of 100, a finger at 60 and a knob at 20, it animates to
                    // checked.
                    if (event.x > halfWidth && knobX < halfWidth) {
                        animateKnob(true)
                    } else if (event.x < halfWidth && knobX > halfWidth) {
                        animateKnob(false)
                    }
                }
                // still dragging with finger
            }
            ACTION_UP, ACTION_CANCEL -> {
                if (dragging) {
                    // The knob's side decides the request, and the final animateKnob snaps to
                    // whatever state the listener left.
                    val checked = knobX > width / 2f
                    if (checked != this.checked) {
                        listener.decideChange(checked)?.let(this::setChecked)
                    }
                    // finish with animation
                    animateKnob(this.checked)
                } else if (event.action == ACTION_UP) {
                    // animation handled by toggle/setchecked
                    performClick()
                }
                // else event.cancel, no need to handle anything
                // animate pressKnob back
                pressAnimator.setFloatValues(1f, 0f)
                pressAnimator.start()
                // set dragging to false
                dragging = false
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        // setChecked yields Unit, so the elvis only runs when decideChange returns null, snapping
        // the knob back.
        listener.decideChange(!checked)?.let(this::setChecked) ?: animateKnob(this.checked)
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        setCheckedField(checked)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled switch is faded, and onTouchEvent hands its touches to View.
        alpha = if (enabled) 1f else 0.38f
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // Always throws IllegalStateException, so click reactions must go through
        // listener.decideChange.
        error("Please, don't override on click listener! Use Listener.decideChange instead.")
    }

}
