package unnamed

import com.ixratia.groundio.architecture.screens.onboarding.authentication.verification.VerificationAction

object VerificationSucceededHandler : Function1<List<Any?>,Unit>
{
  override fun invoke(items: List<Any?>)
  {
    // Items are checked before dispatch, so dispatch happens only if checking returns normally.
    checkItems(items)
    ActionDispatcher.dispatch(
      VerificationAction.VerificationSucceeded(items)
    )
  }
}
