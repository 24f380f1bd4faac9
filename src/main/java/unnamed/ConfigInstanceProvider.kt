/*
 * Supplies the remote config component lazily: it initializes the holder first, then asks its
 * container for the registry's component.
 */
package unnamed

object ConfigInstanceProvider : () -> RemoteConfigComponent {
    override fun invoke(): RemoteConfigComponent {
        val holder = FirebaseConfigHolder.getInstance()
        holder.ensureInitialized()
        return holder.container.get(ConfigRegistry::class.java).component()
    }
}
