/*
 * Builds a shared location stream from the client's first state and then its GPS provider changes.
 * The values are deduplicated, switched through ClientStreamMapper and then a TimeoutStreamMapper
 * given two seconds, and the latest one is replayed to each subscriber.
 */
package unnamed

import java.time.Duration

object ConnectedClientFactory : () -> Any {
  override fun invoke(): Any {
    val client = MdtApp.app.services.locationClient
    val duration = Duration.ofSeconds(2L)
    val scheduler = SchedulerProvider.timeoutScheduler()

    val gpsEnabled = client.providerEnabled(LocationProvider.GPS)
    val initialState = FromCallableStream(ClientCallable(client, 2))

    return Stream.concat(initialState, gpsEnabled)
        .distinctUntilChanged()
        .switchMap(ClientStreamMapper(client, 2))
        .switchMap(TimeoutStreamMapper(duration, scheduler))
        .replay(1)
        .refCount()
  }
}
