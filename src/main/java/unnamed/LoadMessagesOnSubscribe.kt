/*
 * Each subscription runs the block anew. The whole loaded list arrives as one onNext followed by
 * onComplete, both from inside the block handed to a2.e.
 */
package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.a2
import com.sendbird.android.u1
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Emits the messages the query loads, then completes, later on the main thread as the SDK answers its queries. [tag] is the call site's number and has no effect. */
class LoadMessagesOnSubscribe(
    private val query: u1,
    private val tag: Int
) : ObservableOnSubscribe<List<COM5>> {
    override fun subscribe(emitter: ObservableEmitter<List<COM5>>) {
        a2.e {
            emitter.onNext(query.load())
            emitter.onComplete()
        }
    }
}
