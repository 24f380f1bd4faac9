/*
 * Static string helpers: JSON parsing through AppTextUtils, builder appends, storage names for
 * buckets 1 and 2, and null-checked message formatting.
 */
package unnamed;

import java.util.Arrays;

public final class CardStrings {
  public static ParsedResult parse(String json) {
    return new AppTextUtils().parseJson(json);
  }

  /**
   * The builder is changed in place, and the result is its whole content, not just the appended
   * part.
   */
  public static String appendAndGet(StringBuilder cardName, String root, char suffix) {
    cardName.append(root);
    cardName.append(suffix);
    return cardName.toString();
  }

  public static String getCardsSetName(int bucket) {
    switch(bucket) {
      case 1:
        {
          return "read_cards_set";
        }

      case 2:
        {
          return "viewed_cards_set";
        }
    }

    // Any bucket other than 1 or 2 throws NullPointerException.
    throw null;
  }

  public static String formatMessage(Object[] args, int size, String formatString, String message) {
    // Only the first size arguments are used. If size exceeds args.length, copyOf pads with nulls.
    String tmp = String.format(formatString, Arrays.copyOf(args, size));
    Preconditions.checkNotNull(tmp, message);
    return tmp;
  }

  public static String getCardsFlatName(int bucket) {
    switch(bucket) {
      case 1:
        {
          return "read_cards_flat";
        }

      case 2:
        {
          return "viewed_cards_flat";
        }
    }

    throw null;
  }
}
