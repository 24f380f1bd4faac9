/*
 * Function object that creates a new MessageModule.Factory on each call.
 */
package unnamed

object DefaultFactory : () -> MessageModule.Factory {
    override fun invoke(): MessageModule.Factory = MessageModule.Factory()
}
