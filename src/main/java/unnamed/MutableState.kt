package unnamed

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/** A stream that keeps its latest value and replays it to each new subscriber. */
class MutableState<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Subject<T>() {
    constructor() : this(BehaviorSubject.create())

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: T) = subject.onNext(t)

    fun update(value: T) = onNext(value)

    override fun onError(e: Throwable) = subject.onError(e)

    override fun onComplete() = subject.onComplete()

    override fun hasObservers() = subject.hasObservers()

    override fun hasThrowable() = subject.hasThrowable()

    override fun hasComplete() = subject.hasComplete()

    override fun getThrowable() = subject.throwable

    companion object {
        @JvmStatic
        fun <T : Any> createDefault(value: T) = MutableState(BehaviorSubject.createDefault(value))
    }
}
