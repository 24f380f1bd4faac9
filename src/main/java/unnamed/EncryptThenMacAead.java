/*
 * Builds an AEAD from an IND-CPA cipher and a MAC in encrypt-then-MAC form. The output is the
 * cipher's ciphertext followed by a tag over the associated data, that ciphertext and the data's
 * bit length. Decryption splits off the tag, verifies it and only then decrypts.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.IndCpaCipher;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements Aead {
    public final IndCpaCipher cipher;
    public final Mac mac;
    /**
     * Must equal the MAC's output length: encrypt appends whatever computeMac returns, while
     * decrypt takes exactly this many trailing bytes as the tag.
     */
    public final int tagSize;

    public EncryptThenMacAead(IndCpaCipher cipher, Mac mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        byte[] ciphertext = this.cipher.encrypt(plaintext);
        // Null associated data is treated as empty, so null on one side matches an empty array on
        // the other.
        if (aad == null) {
            aad = new byte[0];
        }
        // associated data length in bits, as 8 bytes
        byte[] aadLengthInBits = Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8);
        return Bytes.concat(ciphertext, this.mac.computeMac(Bytes.concat(aad, ciphertext, aadLengthInBits)));
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
        if (ciphertext.length < this.tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] rawCiphertext = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - this.tagSize);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - this.tagSize, ciphertext.length);
        if (aad == null) {
            aad = new byte[0];
        }
        byte[] aadLengthInBits = Arrays.copyOf(ByteBuffer.allocate(8).putLong(aad.length * 8L).array(), 8);
        // verifyMac throws GeneralSecurityException on a bad tag, so the cipher never decrypts
        // unauthenticated input.
        this.mac.verifyMac(tag, Bytes.concat(aad, rawCiphertext, aadLengthInBits));
        return this.cipher.decrypt(rawCiphertext);
    }
}
