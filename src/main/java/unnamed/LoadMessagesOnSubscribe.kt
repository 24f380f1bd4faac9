package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.u1
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Emits the messages the query loads, then completes. [tag] is the call site's number and has no effect. */
class LoadMessagesOnSubscribe(
    private val query: u1,
    private val tag: Int
) : ObservableOnSubscribe<List<COM5>> {
    override fun subscribe(emitter: ObservableEmitter<List<COM5>>) {
        emitter.onNext(query.load())
        emitter.onComplete()
    }
}
