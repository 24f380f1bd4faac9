/*
 * Ignores its argument and loads a count for the stored key from the poller's api. It then turns
 * the single result into a stream, maps it with CountMapper, and wraps that in a FallbackStream
 * using FallbackHandler.
 */
package unnamed;

import java.util.Objects;

public final class ObservableMapper implements ValueMapper {
  public final PreorderCountPoller source;
  public final SignInfo key;

  public ObservableMapper(PreorderCountPoller source, SignInfo key) {
    this.source = source;
    this.key = key;
  }

  @Override
  public final Object apply(Object arg) {
    PreorderCountPoller source = this.source;
    SignInfo key = this.key;
    SingleResult single = source.api.loadCount(key);
    // A null result from loadCount fails here with NullPointerException instead of later inside
    // the stream chain.
    Objects.requireNonNull(single);
    // Use the single's own stream form when it offers one, else wrap it.
    ValueStream stream;
    if (single instanceof StreamConvertible) {
      stream = ((StreamConvertible) single).toStream();
    } else {
      stream = new SingleStreamAdapter<>(single);
    }
    CountMapper mapper = CountMapper.INSTANCE;
    Objects.requireNonNull(stream);
    MapStream mapped = new MapStream<>(stream, mapper);
    FallbackHandler fallback = FallbackHandler.INSTANCE;
    return new FallbackStream<>(mapped, fallback);
  }
}
