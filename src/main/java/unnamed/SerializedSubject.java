/*
 * Serializes calls to an observable subject so that only one thread delivers to it at a time. The
 * first caller to set emitting under the lock delivers directly, and concurrent callers append
 * their signal to a queue instead. After a direct onNext or onSubscribe, emitLoop drains whatever
 * was queued meanwhile. The done flag is checked once without the lock for a fast exit and again
 * inside it, so no signal follows a terminal one.
 */
package unnamed;

public final class SerializedSubject<T> extends ObservableSubject implements AppendOnlyArrayList.Predicate<Object> {

    public final ObservableSubject actual;
    /**
     * True while some thread is delivering to actual; guarded by this object's lock.
     */
    public boolean emitting;
    /**
     * Signals waiting for the emitting thread, created lazily with capacity 4 and set back to null
     * once taken by emitLoop.
     */
    public AppendOnlyArrayList<Object> queue;
    public volatile boolean done;

    public SerializedSubject(ObservableSubject actual) {
        this.actual = actual;
    }

    /**
     * Once done, the disposable is disposed instead of forwarded. While another thread emits, it
     * is queued wrapped in a holder.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        boolean cancelled = true;
        if (!this.done) {
            synchronized (this) {
                if (!this.done) {
                    if (this.emitting) {
                        AppendOnlyArrayList<Object> queue = this.queue;
                        if (queue == null) {
                            queue = new AppendOnlyArrayList<>(4);
                            this.queue = queue;
                        }
                        queue.add(new Notifications.DisposableHolder(disposable));
                        return;
                    }
                    this.emitting = true;
                    cancelled = false;
                }
            }
        }
        if (cancelled) {
            disposable.dispose();
        } else {
            this.actual.onSubscribe(disposable);
            emitLoop();
        }
    }

    /**
     * A second terminal signal goes to ErrorHooks instead of actual. Both the unlocked check and
     * the locked recheck route there.
     */
    @Override
    public void onError(Throwable th) {
        int alreadyDone;
        if (this.done) {
            ErrorHooks.onError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                alreadyDone = 1;
            } else {
                this.done = true;
                if (this.emitting) {
                    AppendOnlyArrayList queue = this.queue;
                    if (queue == null) {
                        queue = new AppendOnlyArrayList<>(4);
                        this.queue = queue;
                    }
                    Notifications.ErrorHolder error = new Notifications.ErrorHolder(th);
                    // A pending error overwrites the first queued slot.
                    queue.head[0] = error;
                    return;
                }
                // emitting stays true after this direct delivery; because done is now set, later
                // onNext and onComplete calls return at their done checks.
                this.emitting = true;
                alreadyDone = 0;
            }
        }
        if (alreadyDone != 0) {
            ErrorHooks.onError(th);
        } else {
            this.actual.onError(th);
        }
    }

    /**
     * Values after done are dropped silently. Values arriving during another emission are queued
     * in arrival order.
     */
    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyArrayList<>(4);
                    this.queue = queue;
                }
                queue.add(t);
                return;
            }
            this.emitting = true;
        }
        this.actual.onNext(t);
        emitLoop();
    }

    // Drains events queued while another call was emitting.
    public void emitLoop() {
        // Each pass takes the whole queue under the lock and replays it outside the lock. Signals
        // queued during the replay are picked up on the next pass, and emitting clears only when a
        // pass finds no queue.
        while (true) {
            AppendOnlyArrayList<Object> queue;
            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            queue.forEachWhile(this);
        }
    }

    /**
     * Hands one queued signal to actual; its boolean result goes back to forEachWhile.
     */
    @Override
    public boolean test(Object obj) {
        return Notifications.dispatch(obj, this.actual);
    }

    /**
     * Marks done first, so even a queued completion stops new values from being accepted.
     */
    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.emitting) {
                AppendOnlyArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyArrayList<>(4);
                    this.queue = queue;
                }
                queue.add(Notifications.COMPLETE);
                return;
            }
            this.emitting = true;
        }
        this.actual.onComplete();
    }

    /**
     * Subscribers attach to the wrapped subject directly, not through the serializing methods.
     */
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.actual.subscribe(observer);
    }
}
