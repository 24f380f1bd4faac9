/*
 * Events that update a public key or its status; UpdateKey's toString masks the key with an
 * asterisk so it never appears in printed output.
 */
package unnamed

public sealed class UpdateEvent : AppEvent {
    public data class UpdateKey internal constructor(private val publicKey: String) :
        UpdateEvent(), UpdateEventMarker {
        public override fun toString(): String = "UpdateKey(publicKey='*')"
    }

    public data class UpdateStatus internal constructor(private val status: PublicKeyStatus) :
        UpdateEvent()
}
