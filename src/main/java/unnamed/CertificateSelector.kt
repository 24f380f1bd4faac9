/*
 * Chooses a certificate from an optional input; the result may be null.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateSelector {
    fun selectCertificate(certificate: X509Certificate?): X509Certificate?
}
