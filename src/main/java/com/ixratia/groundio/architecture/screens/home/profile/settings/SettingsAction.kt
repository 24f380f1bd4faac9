/*
 * The actions the settings screen can take: opening vehicle selection, the bank account, the
 * privacy policy at a given Url or a partner change, or closing the modal. Every case reports
 * classNameOf of its own class from toString.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings

import androidx.annotation.Keep
import unnamed.SiteMarkerInterface
import unnamed.Url
import unnamed.classNameOf

@Keep
sealed class SettingsAction : SiteMarkerInterface {

    @Keep
    object ShowVehicleSelection : SettingsAction() {
        override fun toString(): String = classNameOf(ShowVehicleSelection::class.java)
    }

    @Keep
    object ShowBankAccount : SettingsAction() {
        override fun toString(): String = classNameOf(ShowBankAccount::class.java)
    }

    @Keep
    data class ShowPrivacyPolicy(val url: Url) :
        SettingsAction() {
        /**
         * The url is left out of the printed form, but data-class equality still compares it, so
         * two actions with different urls are not equal.
         */
        override fun toString(): String = classNameOf(ShowPrivacyPolicy::class.java)
    }

    @Keep
    object CloseModalView : SettingsAction() {
        override fun toString(): String = classNameOf(CloseModalView::class.java)
    }

    @Keep
    object ShowChangePartnerView : SettingsAction() {
        override fun toString(): String = classNameOf(ShowChangePartnerView::class.java)
    }

}
