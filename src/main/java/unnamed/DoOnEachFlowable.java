/*
 * Wraps each subscription to an upstream source in a DoOnEachSubscriber, which runs the user
 * callbacks and then forwards each event downstream. The subscriber is both the Observer given to
 * upstream and the Disposable given to downstream, so disposal from downstream passes through it.
 * Its done flag makes terminal handling happen once. A failure in onNext or onComplete callbacks
 * is turned into an error on the same path as an upstream error.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Calls appropriate methods of a callback upon the lifecycles of the upstream (onNext,
 * onError or onComplete) before delivering the notifications to the
 * downstream.
 *
 * @param <T> the value type
 */
public final class DoOnEachFlowable<T> extends AbstractObservableWithUpstream<T, T> {

    public final Consumer<? super T> onNext;

    public final Consumer<? super Throwable> onError;

    public final Action onComplete;

    public final Action onAfterTerminate;

    public DoOnEachFlowable(ObservableSource<T> source,
                            Consumer<? super T> onNext,
                            Consumer<? super Throwable> onError,
                            Action onComplete,
                            Action onAfterTerminate) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // A new subscriber is created for each subscribe call, so the done flag and upstream
        // reference belong to one subscription only.
        source.subscribe(new DoOnEachSubscriber<T>(s, onNext, onError, onComplete, onAfterTerminate));
    }

    public static final class DoOnEachSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public final Consumer<? super T> onNextAction;

        public final Consumer<? super Throwable> onErrorAction;

        public final Action onCompleteAction;

        public final Action onAfterTerminateAction;

        /**
         * Set in onSubscribe; dispose and isDisposed forward to it, so they depend on onSubscribe
         * having run first.
         */
        public Disposable upstream;

        /**
         * True once a terminal event is handled; later onNext and onComplete calls are dropped and
         * a later onError is sent to RxJavaPlugins.
         */
        public boolean done;

        public DoOnEachSubscriber(Observer<? super T> actual,
                           Consumer<? super T> onNext,
                           Consumer<? super Throwable> onError,
                           Action onComplete,
                           Action onAfterTerminate) {
            this.downstream = actual;
            this.onNextAction = onNext;
            this.onErrorAction = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminateAction = onAfterTerminate;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // Only when validate accepts s is it stored and this wrapper handed downstream in
            // place of s.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                // The callback runs before the value is forwarded; if it throws, upstream is
                // disposed and downstream gets that error instead of the value.
                onNextAction.accept(t);
            } catch (Throwable e) {
                ExceptionUtil.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            // Set before onErrorAction runs, so an error or completion raised from inside the
            // callback is treated as a repeat.
            done = true;

            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                ExceptionUtil.throwIfFatal(e);
                // Downstream receives both failures, e.g. an upstream IOException and an
                // IllegalStateException from onErrorAction arrive as one CompositeException
                // holding both.
                t = new CompositeException(t, e);
            }

            downstream.onError(t);

            try {
                // Runs after downstream has been told; a failure here can no longer go downstream,
                // so it goes to RxJavaPlugins.
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionUtil.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            try {
                // done is still false here, so if onCompleteAction throws, onError takes its
                // normal path and downstream gets an error instead of completion.
                onCompleteAction.run();
            } catch (Throwable e) {
                ExceptionUtil.throwIfFatal(e);
                onError(e);
                return;
            }
            done = true;
            downstream.onComplete();


            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionUtil.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

    }

}
