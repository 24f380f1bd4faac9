/*
 * A singleton marker object whose only behavior is a fixed toString name.
 */
package unnamed

object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
