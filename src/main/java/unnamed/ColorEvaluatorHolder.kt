/*
 * Keeps one shared ArgbEvaluator so callers can interpolate colors without creating new ones.
 */
package unnamed

import android.animation.ArgbEvaluator

object ColorEvaluatorHolder {
  val ARGB_EVALUATOR = ArgbEvaluator()
}
