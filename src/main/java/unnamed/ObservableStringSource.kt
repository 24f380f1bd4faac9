/*
 * One upstream subscription is shared through publish and refCount. Each subscribe callback
 * receives only the first string or an error.
 */
package unnamed

class ObservableStringSource : StringSource {

    @JvmField
    val stream: Observable<String> = Observable.create<String>(StringSourceOnSubscribe(this))
        .publish()
        .refCount()

    override fun subscribe(onNextAction: Function1<Result<String>, Unit>) {
        subscribeResult(stream.firstOrError(), onNextAction)
    }

}
