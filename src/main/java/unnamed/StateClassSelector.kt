/*
 * Maps a content state to its runtime class, so states of the same subtype give equal results.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState

object StateClassSelector : Function1<PartnerChangeContentState, kotlin.reflect.KClass<out PartnerChangeContentState>>
{
    override operator fun invoke(query: PartnerChangeContentState) = query::class
}
