package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import java.time.Duration

/**
 * The alively callback and interpolator are accepted but not used by this code.
 */
fun View.animateAlpha(
    visible: Boolean,
    animationDuration: Duration = DEFAULT_DURATION,
    startDelay: Duration = Duration.ZERO,
    interpolator: Interpolator? = null,
    alively: (() -> Unit)? = null
) {
    val animator = animate()
    // Cancels any running alpha animation so a new fade starts from the current alpha.
    animator.cancel()
    animator.alpha(if (visible) 1.0f else 0.0f)
            .setStartDelay(startDelay.toMillis())
            .setDuration(animationDuration.toMillis())
            .setListener(FadeAnimationListener(visible, this, null))
            .start()
}

//Use Display metrics to convert dp to px, aka density independent pixels
fun View.dpToPx(dp: Float): Int {
    val displayMetrics = context.resources.displayMetrics
    // Truncates rather than rounds: 1.5 dp at density 2.75 gives 4.125, so 4 px.
    return (dp * displayMetrics.density).toInt()
}

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun View.resolveDimension(res: Int): Int{
    return AppResources.dimension(context, res)
}

fun View.resolveColor(res: Int): Int{
    return AppResources.color(context, res)
}

@JvmName("resolveViewColor")
fun resolveColor(view: View, colorRes: Int): Int = view.resolveColor(colorRes)

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.fadeIn(animationDuration: Duration = DEFAULT_DURATION, startDelay: Duration = Duration.ZERO) = animateAlpha(true, animationDuration, startDelay)

fun View.fadeOut(animationDuration: Duration = DEFAULT_DURATION, startDelay: Duration = Duration.ZERO) = animateAlpha(false, animationDuration, startDelay)

//Will clip the view to match its outline
fun View.clipToOutline() {
    outlineProvider = ClipOutlineProvider
    clipToOutline = true
}

/**
 * Fade duration used when no duration is passed.
 */
val DEFAULT_DURATION = Duration.ofMillis(200)


//Sets a rounded corner on the view
fun View.setCornerRadius(radius: Float) {
    outlineProvider = RoundedOutlineProvider(radius)
    clipToOutline = true
}

//Configures an attach state listener with block and registers it on the view
fun View.addAttachListener(block: EmptyAttachListener.() -> Unit) {
    val listener = EmptyAttachListener()
    listener.block()
    // The block has already configured the listener when it is registered.
    addOnAttachStateChangeListener(listener)
}

//Sets an onClickListener which receives the view
fun View.onClick(l: (View) -> Unit) {
    setOnClickListener { l(it) }
}

//disables touch events
fun View.disableTouch() {
    setOnTouchListener(BlockingTouchListener)
}

fun View.setSize(width: Int, height: Int) {
    // Needs existing layout params; a view that has none fails here.
    val params = layoutParams
    params.width = width
    params.height = height
    requestLayout()
}

fun View.setMargins(
        start: Int = 0,
        top: Int = 0,
        end: Int = 0,
        bottom: Int = 0
) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(start, top, end, bottom)
    requestLayout()
}

/**
 * Returns View.VISIBLE when value is true, otherwise View.GONE.
 */
fun visibleOrGone(value: Boolean): Int = pickIf(value, View.GONE)

// View.VISIBLE when value is set, otherwise the fallback
fun pickIf(value: Boolean, fallback: Int): Int = View.VISIBLE.takeIf { value } ?: fallback

/**
 * Returns View.VISIBLE when value is true, otherwise View.INVISIBLE.
 */
fun visibleOrInvisible(value: Boolean): Int = pickIf(value, View.INVISIBLE)

@JvmName("visibleOrGoneOf")
fun Boolean.visibleOrGone(): Int = visibleOrGone(this)

@JvmName("visibleOrInvisibleOf")
fun Boolean.visibleOrInvisible(): Int = visibleOrInvisible(this)

fun View.viewSequence(): Sequence<View> {
    return LambdaSequence { this }
}

fun View.getString2(resId: Int): String {
    return context.getString(resId)
}

fun View.getStringFormat(resId: Int, vararg formatArgs: Any): String {
    return context.getString(resId, *formatArgs)
}
