/*
 * Indexes CA certificates by subject to find the issuer of a given certificate: a candidate must
 * have a subject equal to that issuer and a public key that verifies its signature. CAs sharing a
 * subject are tried in insertion order, and the first one that verifies is returned.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * CA certificate selector based on CA subject and verification.
 */
internal class CaCertificateIndex(vararg caCerts: X509Certificate) : CertificateSelector {

    private val issuerMap: Map<X500Principal, MutableSet<X509Certificate>>

    init {
        val map = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            map.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
        issuerMap = map
    }

    override fun selectCertificate(certificate: X509Certificate?): X509Certificate? {
        certificate ?: return null
        return issuerMap[certificate.issuerX500Principal]?.find {
            try {
                certificate.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is CaCertificateIndex && other.issuerMap == this.issuerMap
    }

    override fun hashCode(): Int =
            issuerMap.hashCode()
}
