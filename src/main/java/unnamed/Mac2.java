/*
 * Computes a message authentication code over bytes and checks a given code against data.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Mac2 {
    byte[] computeMac(byte[] data) throws GeneralSecurityException;

    void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException;
}
