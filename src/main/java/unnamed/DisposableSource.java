/*
 * Joins a value source with Disposable so one object can be read and disposed.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableSource<T> extends ValueSource<T>, Disposable {
}
