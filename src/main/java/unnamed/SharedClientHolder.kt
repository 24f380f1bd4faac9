/*
 * Creates the ConnectedClientFactory stream on first access and keeps it for later reads.
 */
package unnamed

internal object SharedClientHolder {
  val lazyClient: Lazy<Any> = lazy(ConnectedClientFactory)
}
