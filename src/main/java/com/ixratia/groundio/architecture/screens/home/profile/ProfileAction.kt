/*
 * Lists the actions the profile screen can send: open settings, open earnings and journeys, open
 * incentive views, or close the current modal.
 */
package com.ixratia.groundio.architecture.screens.home.profile

import androidx.annotation.Keep
import unnamed.Incentive
import unnamed.Url
import unnamed.ViewAction
import unnamed.simpleName

@Keep
sealed class ProfileAction : ViewAction {

    @Keep
    object ShowSettings : ProfileAction() {
        override fun toString() = simpleName()
    }

    @Keep
    object ShowEarningsAndJourneys : ProfileAction() {
        override fun toString() = simpleName()
    }

    /**
     * This class and ShowIncentiveDetails keep the data-class toString, so the url or incentive
     * shows up in logs.
     */
    @Keep
    data class ShowBrazeIncentive(val url: Url) : ProfileAction()

    @Keep
    data class ShowIncentiveDetails(val item: Incentive) : ProfileAction()

    /**
     * With no toString override, the default object form is printed.
     */
    @Keep
    object ShowIncentivesHistory : ProfileAction()

    @Keep
    object CloseModalView : ProfileAction() {
        override fun toString() = simpleName()
    }
}
