package com.ixratia.groundio

import android.content.SharedPreferences
import unnamed.Environment

/**
 * The backend environment the app talks to. The app sets [environment] from the stored choice at
 * start; a new choice is stored with [putEnvironment] and takes effect on the next start.
 */
class EnvironmentProvider(val defaultEnvironment: Environment) {
    var environment: Environment = defaultEnvironment

    fun currentEnvironment(): Environment = environment

    /** The ids the analytics and chat services know the current environment by. */
    val config: EnvironmentConfig get() = EnvironmentConfig.of(environment)

    /** Stored by ordinal under the key the app reads at start. */
    fun putEnvironment(editor: SharedPreferences.Editor, environment: Environment) {
        editor.putInt("env_prod", environment.ordinal)
    }
}
