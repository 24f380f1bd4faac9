package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Performs strict hostname verification of certificates against their subject alternative
 * names (SAN).
 */
public final class OkHostnameVerifier implements HostnameVerifier {
  public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

  private static final int ALT_DNS_NAME = 2;
  private static final int ALT_IPA_NAME = 7;

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      return verify(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> result1 = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
    List<String> result2 = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);


    List<String> ret = new ArrayList<String>(result1.size() + result2.size());
    ret.addAll(result1);
    ret.addAll(result2);
    return ret;
  }

  /**
   * Returns list of matching subject alternative names of {@code certificate} for the provided
   * {@code hostType}.
   */
  public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int hostType) {
    List<String> result = new ArrayList<String>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;
        if (entry == null || entry.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType == hostType) {
          String altName = (String) entry.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
    return result;
  }

  public boolean verify(String hostname, X509Certificate certificate) {
    if (okhttp3.internal.Util.canParseAsIpAddress(hostname)) {
      return verifyAsIpAddress(hostname, certificate);
    } else {
      return verifyAsHostName(hostname, certificate);
    }
  }

  private boolean verifyAsIpAddress(String ipAddress, X509Certificate certificate) {
    List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
    for (int i = 0, size = altNames.size(); i < size; ++i) {
      String altName1 = altNames.get(i);
      if (ipAddress.equalsIgnoreCase(altName1)) {
        return true;
      }
    }
    return false;
  }

  private boolean verifyAsHostName(String hostName, X509Certificate certificate) {
    hostName = hostName.toLowerCase(Locale.US);
    List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
    for (String altName : altNames) {
      if (verifyHostName(hostName, altName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns {@code true} iff {@code hostName} matches the domain name {@code pattern}.
   * @param hostName lower-case host name.
   * @param pattern domain name pattern from certificate. May be a wildcard pattern such as
   *                {@code *.android.com}.
   */
  private boolean verifyHostName(String hostName, String pattern) {
    // Basic sanity checks
    if ((hostName == null) || (hostName.length() == 0) || (hostName.startsWith(".")) || (hostName.endsWith(".."))) {
      // Invalid domain name
      return false;
    }
    if ((pattern == null) || (pattern.length() == 0) || (pattern.startsWith(".")) || (pattern.endsWith(".."))) {
      // Invalid pattern/domain name
      return false;
    }

    // Normalize hostName and pattern by turning them into absolute (fully-qualified) domain names.
    if (!hostName.endsWith(".")) {
      hostName += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    // hostName and pattern are now absolute (fully-qualified) domain names.

    pattern = pattern.toLowerCase(Locale.US);
    // hostName and pattern are now in lower case -- domain names are case-insensitive.
    if (!pattern.contains("*")) {
      // Not a wildcard pattern -- hostName and pattern must match exactly.
      return hostName.equals(pattern);
    }
    // Wildcard pattern

    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      // Asterisk (*) is only permitted in the left-most domain name label and must be the
      // only character in that label (i.e., must match the whole left-most label). For example,
      // *.example.com is permitted, while *a.example.com, a*.example.com, a*b.example.com,
      // a.*.example.com are not permitted.
      return false;
    }

    // hostName must be at least as long as the pattern because asterisk must match the whole
    // left-most label and hostName starts with a non-empty label.
    if (hostName.length() < pattern.length() || "*.".equals(pattern)) {
      return false;
    }

    // Wildcard matching
    String suffix = pattern.substring(1);
    if (!hostName.endsWith(suffix)) {
      return false;
    }

    int suffixStartIndexInHostName = hostName.length() - suffix.length();

    if (suffixStartIndexInHostName <= 0) {
      return true;
    }

    // Asterisk is matching one or more characters in hostName, but we must check that it
    // is matching one or more characters within a label.
    int asteriskIndexInHostName = suffixStartIndexInHostName - 1;
    int previousDotIndex = hostName.lastIndexOf('.', asteriskIndexInHostName);

    return (previousDotIndex == -1);
  }
}
