/*
 * Reports a successful verification by dispatching VerificationSucceeded with the given Variation
 * list.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.onboarding.authentication.verification.VerificationAction

object VerificationSucceededHandler : Function1<List<Variation>,Unit>
{
  override fun invoke(items: List<Variation>)
  {
    checkNotNull(items)
    ActionDispatcher.dispatch(
      VerificationAction.VerificationSucceeded(items)
    )
  }
}
