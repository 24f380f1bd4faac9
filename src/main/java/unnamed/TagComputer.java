package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;

/**
 * An interface that computes the tag for a given byte array.
 */
@Immutable
public interface TagComputer {
  /** Computes the tag */
  byte[] computeTag(byte[] data, int outputSize) throws GeneralSecurityException;
}
