package unnamed

/**
 * Cancellation handler that forwards the cancellation cause to [handler].
 */
internal class InvokeOnCancel(
  @JvmField val handler: (Throwable?) -> Unit
) : BaseListItem(), Function1<Throwable?, Unit> {
  /**
   * Both entry points forward the same cause, so the handler runs once per call from either path.
   */
  override fun onCancel(cause: Throwable?) = handler.invoke(cause)
  override fun invoke(cause: Throwable?) = handler.invoke(cause)

  override fun toString(): String =
    "InvokeOnCancel[${TokenRefresher.simpleClassName(handler)}@${TokenRefresher.hexAddress(this)}]"
}
