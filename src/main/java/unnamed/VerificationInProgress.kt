/*
 * Data-free action whose toString always reads "VerificationInProgress".
 */
package unnamed

/**
 * Sent when a full PIN goes to be verified; the PIN page shows progress until the answer.
 */
class VerificationInProgress : AuthenticationFlowAction {
    override fun toString(): String = "VerificationInProgress"
}
