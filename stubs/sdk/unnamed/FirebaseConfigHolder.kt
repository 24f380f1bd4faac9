// Stand-in for the Firebase app instance that Remote Config looks its components up in.
package unnamed

import android.content.Context
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRuntime

class FirebaseConfigHolder private constructor(context: Context) {

    val container: ComponentContainer = ComponentRuntime.builder { it.run() }
        .addComponent(Component.of(ConfigRegistry(context), ConfigRegistry::class.java))
        .build()

    /** Throws while the application has not set its context yet. */
    fun ensureInitialized() {
        SharedPreferencesHolder.context
    }

    companion object {
        @Volatile
        private var instance: FirebaseConfigHolder? = null

        @Synchronized
        fun getInstance(): FirebaseConfigHolder = instance
            ?: FirebaseConfigHolder(SharedPreferencesHolder.context.applicationContext).also { instance = it }
    }
}
