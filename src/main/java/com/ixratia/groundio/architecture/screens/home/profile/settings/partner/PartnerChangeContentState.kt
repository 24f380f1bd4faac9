/*
 * Models the partner-change content as either a search in progress or a request for a partner who
 * has been found.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings.partner

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.search.PartnerChangeSearchModalState

import unnamed.UserContact

@Keep
sealed class PartnerChangeContentState {

    /**
     * query defaults to empty and modalState to null, so a Search can be built from isProgress
     * alone.
     */
    @Keep
    data class Search(
        val isProgress: Boolean,
        val modalState: PartnerChangeSearchModalState? = null,
        val query: String = ""
    ): PartnerChangeContentState()

    @Keep
    data class Request(
        val isProgress: Boolean,
        val partner: UserContact,
        val searchBy: UserContact.ContactMethod
    ): PartnerChangeContentState()
}
