/*
 * Emits at most one value to an RxJava observer, either directly or, when the downstream has fused
 * in async mode, by parking it for poll. One int state drives all of it: 8 means fused and
 * waiting, 16 means a value is parked, 32 means consumed or cleared, 4 means disposed, and state 2
 * marks a value delivered without fusion.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;

public class DeferredScalarDisposable<T> extends BasicIntQueueDisposable<T> {
    public final Observer<? super T> downstream;
    public T value;

    public DeferredScalarDisposable(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int i) {
        // Only async fusion is accepted; any other request returns 0 and the instance stays
        // unfused.
        if ((i & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    public final void onNext(T t) {
        int i = get();
        // skip when a value was already delivered or the disposable is disposed
        if ((i & 54) == 0) {
            Observer<? super T> observer = this.downstream;
            if (i == 8) {
                this.value = t;
                lazySet(16);
                // A fused downstream receives null as a signal and then polls the parked value.
                t = null;
            } else {
                lazySet(2);
            }
            observer.onNext(t);
            // Completion is skipped if the observer disposed this instance during onNext.
            if (get() != 4) {
                observer.onComplete();
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public void dispose() {
        set(4);
        this.value = null;
    }

    @Override
    public final T poll() throws Exception {
        if (get() != 16) {
            return null;
        }
        T t = this.value;
        this.value = null;
        lazySet(32);
        return t;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }
}
