package com.ixratia.groundio

import unnamed.Environment

/**
 * What the analytics and chat services call the app in one environment.
 */
data class EnvironmentConfig(val analytics: ServiceId, val chat: ServiceId) {
    data class ServiceId(val appId: String)

    companion object {
        fun of(environment: Environment): EnvironmentConfig {
            val suffix = environment.name.lowercase()
            return EnvironmentConfig(ServiceId("groundio-driver-$suffix"), ServiceId("groundio-chat-$suffix"))
        }
    }
}
