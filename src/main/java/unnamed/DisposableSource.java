package unnamed;

/**
 * A value source that can also be disposed.
 */
public interface DisposableSource<T> extends ValueSource<T>, Disposable {
}
