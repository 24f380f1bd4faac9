/*
 * Holds screen states in backStack with the top at the head and shows the top one in a ViewHost.
 * apply replaces the stack with a single screen, matches pops one, and both end in
 * transitionToTop, which builds a binding through the adapter, swaps the host's view directly or
 * through an animated transition, and stores the binding in currentBinding.
 */
package unnamed

import android.animation.ValueAnimator
import java.util.ArrayDeque

internal class StackNavigator<S : Any>(
    private val adapter: LayoutHolderFactory<S>,
    container: ViewHost
) : StateHandler<S> {
    val backStack = ArrayDeque<S>()
    var currentBinding: LayoutHolder? = null
    private val animatorHolder = ViewAnimatorHolder(container)
    var hasPendingRemoval = false

    override fun matches(xl: Transition?): Boolean {
        // Refuses with fewer than two entries so the stack never empties; a default transition is
        // swapped for the pop transition.
        if (backStack.size < 2) return false

        backStack.pop()

        transitionToTop(if (xl == DialogManager.defaultTransition) TransitionDefaults.popTransition else xl)

        return true
    }

    override fun current(): S? = backStack.takeIf { it.isNotEmpty() }?.peek()

    override fun isPrevious(newState: S): Boolean {
        // push adds at the head, so index 1 is the screen under the top; the match is by class,
        // not equality.
        val previous = backStack.takeIf { it.size >= 2 }?.elementAt(1)
        return previous?.javaClass?.isInstance(newState) ?: false
    }

    override fun apply(screen: S, xl: Transition?) {
        backStack.clear()
        backStack.push(screen)

        transitionToTop(xl)
    }

    fun transitionToTop(xl: Transition?) {
        if (backStack.isEmpty()) return

        val binding = adapter.create(backStack.peek(), this)
        val oldBinding = currentBinding

        val km = animatorHolder
        val newView = binding.view
        // Transitions are only played while hasPendingRemoval is set
        val transition = if (hasPendingRemoval) xl else null

        fun onFinish() {
            if (hasPendingRemoval) {
                oldBinding?.unbind()
                binding.bind()
            }
        }

        fun finish() {
            binding.onShow()
        }

        // end() jumps a running animation to its final frame and fires its end listeners before
        // the host's current view is read.
        km.animator?.end()

        val oldView = km.host.view;
        val h = km.host
        // An empty host just receives the new view, with no animation.
        if (oldView == null) {
            h.addView(newView)
            onFinish()
            finish()
        } else if (transition == null) {
            h.removeView(oldView)
            h.addView(newView)
            onFinish()
            finish()
        } else {
            val lm = transition.createPresenter(oldView, newView)
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation -> lm.updatePresentation(animation.animatedValue as Float) }
            }
            animator.addListener(ViewTransitionListener(km, newView, lm, ::onFinish, oldView, ::finish))
            animator.duration = 300

            animator.start()
            km.animator = animator
        }

        // Set before any animation finishes, so currentBinding already names the incoming screen
        // while it plays.
        currentBinding = binding
    }

}
