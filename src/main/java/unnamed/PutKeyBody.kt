/*
 * Wraps a single pub_key string in a data class with value equality.
 */
package unnamed

data class PutKeyBody(
  val pub_key: String
)
