/*
 * Draws a row of numStars stars, filled below the current rating and empty above it, and lets the
 * user pick a rating by tapping or dragging along the row. During a gesture the touch handlers
 * keep a transient pendingRating, which onDraw prefers over rating so the row follows the finger.
 * On release or cancel that value is cleared and either handed to onRatingClickAction or committed
 * and reported to onRatingChangedListener. Measuring and hit-testing use only the empty star's
 * intrinsic size plus starSpacing.
 */
package com.ixratia.uilib.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixratia.groundio.R
import unnamed.RATING_BAR_STYLEABLE
import unnamed.getDrawableOrThrow
import kotlin.math.ceil
import kotlin.math.roundToInt

class WheelyRatingBar : View {

  /**
   * Star under the finger while a gesture runs, null otherwise.
   */
  private var pendingRating: Int? = null

  var numStars = 1
    set(value) {
      // Zero or negative counts become 1, so the clamp in starIndexAt always has a valid range of
      // 1..numStars.
      field = if (value > 0) value else 1

      invalidate()
      requestLayout()
    }
  /**
   * Plain field: assigning it directly neither redraws nor notifies, unlike setAndDispatchRating.
   */
  var rating = 0

  private var starDrawable: Drawable = getDrawableOrThrow(context, R.drawable.star_m)
  private var emptyStarDrawable: Drawable = getDrawableOrThrow(context, R.drawable.star_m_grey_300)
  private var starSpacing = 0f
  var onRatingChangedListener: RatingChangedListener? = null
  var onRatingClickAction: ((rating: Int) -> Unit)? = null

  fun starIndexAt(eventX: Float): Int {
    // Width per star counts the full spacing, matching the drawn step; with 40px stars and 8px
    // spacing, x=90 gives ceil(90/48)=2.
    val starWidth: Float = emptyStarDrawable.intrinsicWidth + starSpacing
    val selectedRating = ceil(eventX / starWidth).toInt()
    // Clamps so a gesture can never pick 0: x at or left of 0 gives 1, and with 5 stars on a 48px
    // step x=500 gives ceil(10.4)=11, which becomes 5.
    return when {
      selectedRating <= 0 -> 1
      selectedRating > numStars -> numStars
      else -> selectedRating
    }
  }

  fun updatePendingRating(event: MotionEvent) {
    // Compares against the star currently shown, so moving within one star causes no redraw.
    val startRating = pendingRating ?: rating
    pendingRating = starIndexAt(event.x)
    if (startRating != pendingRating) {
      invalidate()
    }
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
    val array = context.obtainStyledAttributes(attrs, RATING_BAR_STYLEABLE, 0, 0)
    try {
      // A missing drawable attribute keeps the default set in the field initializer.
      array.getDrawable(2)?.let { starDrawable = it }
      array.getDrawable(3)?.let { emptyStarDrawable = it }
      // A missing count reads as 0 and the setter turns it into 1.
      numStars = array.getInteger(0, 0)
      rating = array.getInteger(1, 0)
      starSpacing = array.getDimension(4, 0f)
    } finally {
      array.recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    val rating = pendingRating ?: this.rating

    for (i in 0 until numStars) {
      val use: Drawable = if (i < rating) starDrawable else emptyStarDrawable
      use.setBounds(0, 0, use.intrinsicWidth, use.intrinsicHeight)

      use.draw(canvas)
      // Each star is drawn at the origin, then the canvas shifts by that star's width plus spacing
      // for the next one.
      canvas.translate(use.intrinsicWidth + starSpacing, 0f)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val height = emptyStarDrawable.intrinsicHeight
    // Spacing is counted only between stars: 5 stars of 40px with 8px spacing give 200 + 32 = 232.
    val width =
      emptyStarDrawable.intrinsicWidth * numStars + (starSpacing * (numStars - 1)).roundToInt()

    setMeasuredDimension(
      resolveSize(width, widthMeasureSpec),
      resolveSize(height, heightMeasureSpec)
    )
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Stops parent scroll containers from stealing the drag; released again on up or cancel.
        parent.requestDisallowInterceptTouchEvent(true)
        updatePendingRating(event)
      }
      MotionEvent.ACTION_MOVE -> updatePendingRating(event)
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        parent.requestDisallowInterceptTouchEvent(false)
        // Falls back to the event position when no earlier event set a pending value.
        val selectedRating = pendingRating ?: starIndexAt(event.x)
        // Cleared before the branches below, so drawing falls back to the committed rating.
        pendingRating = null

        // Nothing is dispatched when the pick equals the committed rating. When a click action is
        // set, it alone receives the pick and rating stays unchanged.
        if (rating != selectedRating) {
          val ratingClickAction = onRatingClickAction
          if (ratingClickAction != null) {
            ratingClickAction(selectedRating)
          } else {
            rating = selectedRating
            invalidate()
            onRatingChangedListener?.onRatingChanged(selectedRating, true)
          }
        }
        // Needed even when nothing was committed, so the cleared preview is redrawn from rating.
        invalidate()
        performClick()
      }
    }
    // Consuming every event keeps MOVE and UP coming to this view.
    return true
  }

  /**
   * Sets the rating and dispatches it to the rating listener and the click action.
   */
  fun setAndDispatchRating(rating: Int) {
    this.rating = rating
    invalidate()
    onRatingChangedListener?.onRatingChanged(rating, true)
    // Unlike the touch path, both callbacks fire here, the listener first.
    onRatingClickAction?.invoke(rating)
  }

  interface RatingChangedListener {
    fun onRatingChanged(
      newRatingValue: Int,
      fromUser: Boolean
    )
  }
}
