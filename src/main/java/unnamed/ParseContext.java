package unnamed;

import com.google.protobuf.ExtensionRegistry;
import java.util.Objects;

/**
 * Context that can be used during proto deserialization.
 */
public final class ParseContext {
  public Object value;
  public int tag;
  public long longValue;
  public final ExtensionRegistry extensionRegistry;

  public ParseContext(ExtensionRegistry registry) {
    this.extensionRegistry = Objects.requireNonNull(registry);
  }
}
