/*
 * Accepts an action through post; when and where it runs is up to the implementor.
 */
package unnamed

interface PostActionHandler {
  fun post(action: () -> Unit)
}
