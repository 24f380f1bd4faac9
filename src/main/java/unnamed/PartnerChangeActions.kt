/*
 * Builds the partner change page's actions, so views do not build state actions themselves.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

/**
 * Action creators of the partner change page.
 */
object PartnerChangeActions {
    fun updateQuery(query: String): Action = PartnerChangeStateAction.UpdateQuery(query)
}
