/*
 * Holds immutable app configuration grouped by concern: hosts, app credentials, storage names,
 * feature toggles, URL schemes, minimum time and distance values, and keys for several outside
 * services. Each group is a nested type. The anti-fraud keys are an interface rather than a data
 * class, so any object supplying the two keys fits. DEFAULT fills every field with empty strings,
 * zeros or an empty map.
 */
package com.ixratia.groundio

import androidx.annotation.Keep

data class ConfigValues(
        val hosts: Hosts,
        val auth: Auth,
        val aws: Aws,
        val featureToggles: Map<String, Boolean>,
        val scheme: Scheme,
        val preferredLocation: PreferredLocation,
        val sendBird: SendBird,
        val intercom: Intercom,
        val antifraud: AntiFraud
) {

    /**
     * Being an interface, it has no generated equals, so ConfigValues equality compares this part
     * by identity unless an implementation overrides equals.
     */
    interface AntiFraud {
        val firstKey: String
        val secondKey: String
    }

    @Keep
    data class Hosts(
        val mdt: String,
        val cdn: String,
        val api: String,
        val location: String
    )

    data class Auth(
            val appId: String,
            val secret: String
    )

    @Keep
    data class Aws(
        val receiptsDir: String,
        val pictureBucket: String
    )

    @Keep
    data class Scheme(
        val default: String,
        val cdn: String,
        val ws: String
    )

    @Keep
    data class PreferredLocation(
        val minTime: Long,
        val minDistance: Float
    )

    data class SendBird(val appId: String)

    data class Intercom(
            val apiKey: String,
            val appId: String
    )

    companion object {

        /**
         * Because antifraud is an anonymous object, another config built with the same empty
         * values is not equal to DEFAULT.
         */
        val DEFAULT = ConfigValues(
                hosts = ConfigValues.Hosts("", "", "", ""),
                auth = ConfigValues.Auth("", ""),
                aws = ConfigValues.Aws("", ""),
                featureToggles = emptyMap(),
                scheme = ConfigValues.Scheme("", "", ""),
                preferredLocation = ConfigValues.PreferredLocation(0, 0F),
                sendBird = ConfigValues.SendBird(""),
                intercom = ConfigValues.Intercom("", ""),
                antifraud = object : ConfigValues.AntiFraud {
                    override val firstKey = ""
                    override val secondKey = ""
                }
        )
    }
}
