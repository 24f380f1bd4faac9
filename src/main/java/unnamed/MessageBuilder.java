/*
 * Builds a protobuf message by changing one working instance, then returns that same instance from
 * buildPartial after the schema marks it immutable. isBuilt records that the instance has been
 * returned. Each merge checks this flag first and, if it is set, copyOnWrite puts a fresh instance
 * in place with the old contents merged in, so a message already returned is not changed. All
 * schema work goes through SchemaRegistry.INSTANCE, looked up by the message's class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkh;
import com.google.android.gms.internal.measurement.zzma;

import java.io.IOException;

/**
 * Builder for {@link GeneratedProtoMessage} messages.
 *
 * @param <MessageType> the type of protobuf being built.
 * @param <BuilderType> the type of builder.
 */
public class MessageBuilder<MessageType extends GeneratedProtoMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>>
    extends AbstractProtoBuilder<MessageType, BuilderType> {

  /** A value-initialized {@link GeneratedProtoMessage}. */
  public final MessageType defaultInstance;

  /**
   * Constructor.
   *
   * @param defaultInstance the default, value-initialized message
   */
  public MessageBuilder(MessageType defaultInstance) {
    this.defaultInstance = defaultInstance;
    this.instance = (MessageType) defaultInstance.dynamicMethod(4, null, null);
    // Starts false because the working instance has not yet been returned by buildPartial.
    isBuilt = false;
  }

  /** A reference to a mutable instance of {@link GeneratedProtoMessage}.
   **/
  public MessageType instance;

  /** Whether or not we've started building the current message. */
  public boolean isBuilt;

  /** Replaces the instance with a fresh copy of it, so it can be changed again after building. */
  public void copyOnWrite() {
    MessageType newInstance = (MessageType) instance.dynamicMethod(4, null, null);
    // The built instance's contents are merged into the new one before the reference is swapped,
    // so the old instance, which callers may hold, stays as it was.
    mergeFromInstance(newInstance, instance);
    instance = newInstance;
  }

  private static <T> void mergeFromInstance(T dest, T src) {
    SchemaRegistry.INSTANCE.schemaFor(dest.getClass())
        .mergeFrom( dest, src);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final ProtoMessage getDefaultInstanceForType() {
    return (MessageType) defaultInstance;
  }

  @Override
  public final MessageBuilder clone() {
    MessageBuilder<MessageType, BuilderType> builder = (MessageBuilder<MessageType, BuilderType>)
        defaultInstance.dynamicMethod(5, null, null);
    // buildPartial sets isBuilt on this builder, so its next merge copies first; the clone gets
    // the current contents merged into its own instance.
    builder.mergeFrom(buildPartial());
    return builder;
  }

  public final MessageBuilder mergeFrom(GeneratedProtoMessage message) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    mergeFromInstance(instance, message);
    return this;
  }

  /**
   * The schema receives the end index offset + length, so offset 3 and length 5 read indices 3 to
   * 7. Running past the array is reported as zzkh, and an IOException becomes a RuntimeException.
   */
  public final MessageBuilder mergeFrom(byte[] input, int offset, int length, ExtensionRegistry extensionRegistry)
      throws zzkh {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    try {
      SchemaRegistry.INSTANCE.schemaFor(instance.getClass())
          .mergeFromBytes(instance, input, offset, offset + length,
              new ParseContext(extensionRegistry));
    } catch (zzkh e) {
      throw e;
    } catch (IndexOutOfBoundsException e) {
      throw zzkh.D();
    } catch (IOException e) {
      throw new RuntimeException("Reading from byte array should not throw IOException.", e);
    }
    return this;
  }

  public final MessageType build() {
    MessageType result = buildPartial();
    // A value of 1 returns the result at once, and 0 fails at once. Any other value makes the
    // schema check the message, then passes the message, or null if the check failed, back through
    // dynamicMethod(2, ...).
    byte byteValue = (Byte) result.dynamicMethod(1, null, null);
    if (byteValue != 1) {
      boolean isInitialized;
      if (byteValue == 0) {
        isInitialized = false;
      } else {
        isInitialized = SchemaRegistry.INSTANCE.schemaFor(result.getClass()).isInitialized(result);
        result.dynamicMethod(2, true != isInitialized ? null : result, null);
      }

      if (!isInitialized) {
        throw new zzma();
      }
    }
    return result;
  }

  public MessageType buildPartial() {
    // Repeated calls return the same instance without running makeImmutable again.
    if (isBuilt) {
      return instance;
    }

    MessageType message = instance;
    SchemaRegistry.INSTANCE.schemaFor(message.getClass())
        .makeImmutable(message);
    isBuilt = true;
    return instance;
  }
}
