package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Utility methods and constants related to proto messages.
 */
public final class ProtoUtil {
  public static final Charset UTF_8;

  /**
   * A shared empty byte array.
   */
  public static final byte[] EMPTY_BYTE_ARRAY;

  static {
    Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTE_ARRAY = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
  }

  /**
   * Merges {@code other} into a builder of {@code one} and returns the partially built result.
   */
  public static Object mergeFrom(Object one, Object other) {
    AbstractProtoBuilder builder = ((ProtoMessage) one).toBuilder();
    ProtoMessage otherMessage = (ProtoMessage) other;
    Objects.requireNonNull(builder);
    MessageBuilder messageBuilder = (MessageBuilder) builder;
    if (!messageBuilder.defaultInstance.getClass().isInstance(otherMessage)) {
      throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
    messageBuilder.mergeFrom((GeneratedProtoMessage) otherMessage);
    return messageBuilder.buildPartial();
  }

  /**
   * For a boolean field, return a hash code that is always the same for
   * {@code false} and another one for {@code true}.
   */
  public static int hashBoolean(boolean b) {
    // these return values are the same as those of Boolean.hashCode()
    if (b) {
      return 1231;
    } else {
      return 1237;
    }
  }

  /** For a long field, return the same hash code as Long.hashCode(). */
  public static int hashLong(long value) {
    return (int) (value ^ (value >>> 32));
  }
}
