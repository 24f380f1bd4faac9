/*
 * Subscription holding at most one value for a single downstream, coordinated through an atomic
 * int state. In normal mode, request pushes a value held in state 1 and then completes; in fused
 * mode the consumer pulls it with poll, which yields it only in state 16.
 */
package unnamed;

public class SingleItemSubscription<T> extends AtomicQueueSubscription<T> {
    public final ItemSubscriber<? super T> downstream;
    public T value;

    public SingleItemSubscription(ItemSubscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final T poll() {
        // In fused mode a value is only available in state 16
        if (get() != 16) {
            return null;
        }
        lazySet(32);
        T t = this.value;
        this.value = null;
        return t;
    }

    @Override
    public final int requestFusion(int i) {
        // Only async fusion (bit 2) is accepted; state 8 means the value will be polled rather
        // than pushed.
        if ((i & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final void request(long n) {
        if (RequestValidator.isValid(n)) {
            do {
                int i = get();
                // Any state other than 0 or 1 ends the call, for example 2 after an earlier
                // request or 8 once fused; state 0 becomes 2 through the loop's compare-and-set,
                // which retries if the state changed concurrently.
                if ((i & -2) != 0) {
                    return;
                }
                if (i == 1) {
                    if (compareAndSet(1, 3)) {
                        T t = this.value;
                        if (t != null) {
                            this.value = null;
                            ItemSubscriber<? super T> subscriber = this.downstream;
                            subscriber.onNext(t);
                            // Completion is skipped if the state became 4 during onNext.
                            if (get() != 4) {
                                subscriber.onComplete();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } while (!compareAndSet(0, 2));
        }
    }
}
