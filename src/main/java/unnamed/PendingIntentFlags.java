/*
 * Computes a flag value once, at class load, from the running SDK level and, on API 30, the
 * codename.
 */
package unnamed;

import android.os.Build;

public final class PendingIntentFlags {
  // 33554432 on API 31+ and on API 30 preview builds with codename S..Z, otherwise 0.
  public static final int
      PENDING_INTENT_FLAGS;

  static {
    int sdkInt = Build.VERSION.SDK_INT;
    int flags = 33554432;
    if (sdkInt < 31) {
      if (sdkInt >= 30) {
        String codename = Build.VERSION.CODENAME;
        // The codename must be exactly one letter from S to Z. For example, "S" keeps the flag,
        // while any longer codename clears it to 0.
        if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
          flags = 0;
        }
      } else {
        flags = 0;
      }
    }
    PENDING_INTENT_FLAGS = flags;
  }
}
