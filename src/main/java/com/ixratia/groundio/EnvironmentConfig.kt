package com.ixratia.groundio

import unnamed.Environment

/**
 * What the analytics, chat and support services call the app in one environment.
 */
data class EnvironmentConfig(val analytics: ServiceId, val chat: ServiceId, val intercom: ServiceId) {
    /** No API key is built in: a service that needs one is set up without it. */
    data class ServiceId(val appId: String, val apiKey: String = "")

    companion object {
        fun of(environment: Environment): EnvironmentConfig {
            val suffix = environment.name.lowercase()
            return EnvironmentConfig(ServiceId("groundio-driver-$suffix"), ServiceId("groundio-chat-$suffix"), ServiceId("groundio-support-$suffix"))
        }
    }
}
