/*
 * Composed modifier that registers a NestedEffect for the current Android View and returns the
 * empty Modifier.
 */
package unnamed

import android.view.View

class ViewEffectModifier(@JvmField val state: ChatMapper?) : Function3<Modifier, Composer, Int, Modifier> {

  override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Modifier {
    composer.startReplaceableGroup(-711358161)

    val view: View = composer.consume(AndroidCompositionLocals_androidKt.LocalView)

    // DisposableEffect is keyed on view, so the effect is disposed and restarted if LocalView
    // changes.
    EffectsKt.DisposableEffect(view, NestedEffect(state, view), composer)

    composer.endReplaceableGroup()
    return Modifier.Companion
  }
}
