/*
 * Exposes a single accessor that returns an ObservableSource of values of type T.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;

public interface SourceProvider<T> {
    ObservableSource<T> getSource();
}
