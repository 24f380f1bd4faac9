/*
 * A single read-only string; each implementer decides where the key comes from.
 */
package unnamed

/**
 * Owner of the key that device attestation requests are made with.
 */
interface AttestationProvider {
    val apiKey: String
}
