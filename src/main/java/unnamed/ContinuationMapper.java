/*
 * Serves as one ValueMapper class for four stream steps, chosen by kind, with each step casting
 * target and the argument to its own types. Kind 0 returns a wrapper's state, kind 1 chooses
 * between retrying with backoff and failing, kind 2 picks a location stream by permission, and any
 * other kind routes a stream into a shared pressure signal. Both fields are set once in the
 * constructor, so an instance keeps applying the same step.
 */
package unnamed;

import j$.time.Duration;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Applies one of several mappings, chosen by {@code kind}, to the value passed to {@link #apply}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ContinuationMapper implements ValueMapper {
	public final int kind;
	public final Object target;

	public ContinuationMapper(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object obj) {
		switch (kind) {
			case 0:
				MapWrapper mapWrapper = (MapWrapper) target;
				ListenerHost listenerHost = (ListenerHost) obj;
				Intrinsics.checkNotNullParameter(mapWrapper, "this$0");
				Intrinsics.checkNotNullParameter(listenerHost, "it");

				return mapWrapper.state;
			case 1:
				RetryState retryState = (RetryState) target;
				Throwable throwable = (Throwable) obj;

				Intrinsics.checkNotNullParameter(retryState, "this$0");
				Intrinsics.checkNotNullParameter(throwable, "throwable");

				// A null maxAttempts means no limit, so only the backoff branch runs.
				Integer maxAttempts = retryState.maxAttempts;
				// Once attempts reaches the limit, the throwable is wrapped as a Failure and
				// emitted through an ErrorObservable instead of a timer.
				if (maxAttempts != null && retryState.attempts >= maxAttempts) {
					ValueFunctions.Failure failure = new ValueFunctions.Failure(throwable);
					ErrorObservable error = new ErrorObservable(failure);
					return error;
				} else {
					// Exponential backoff: the base delay doubles with every attempt.
					long seconds = retryState.delay.getSeconds() * (1 << retryState.attempts++);
					RxStream timer = RxStream.timer(seconds, TimeUnit.SECONDS, retryState.scheduler);
					return timer;
				}
			case 2:
				LocationClient client = (LocationClient) target;
				Boolean isGranted = (Boolean) obj;
				SharedClientHolder holder = SharedClientHolder.INSTANCE;

				Intrinsics.checkNotNullParameter(client, "$client");
				Intrinsics.checkNotNullParameter(isGranted, "enabled");

				// With permission, the mapped one-shot lookup comes first and the mapped updates
				// follow in one concatenated stream. Without it, a CreateObservable built from
				// action 1 is returned.
				if (isGranted) {
					SingleValue lookup = client.lookup();
					LookupMapper lookupMapper = LookupMapper.DEFAULT;
					Objects.requireNonNull(lookup);
					RxStream lookupStream = new MappedSingleValue(lookup, lookupMapper).toObservable();
					RxStream updates = client.updates();
					UpdateMapper updateMapper = UpdateMapper.MAPPER;
					Objects.requireNonNull(updates);
					MappedStream mappedUpdates = new MappedStream(updates, updateMapper);
					Objects.requireNonNull(lookupStream, "source1 is null");
					RxStream concatenated = RxStream.concat(lookupStream, mappedUpdates);
					Intrinsics.checkNotNullExpressionValue(concatenated, "concat(\n                \u2026                        )");
					return concatenated;
				}
				StreamActions.Action action = new StreamActions.Action(1);
				CreateObservable created = new CreateObservable(action);
				return created;
			default:
				PressureRepository pressureRepository = (PressureRepository)target;
				RxStream source = (RxStream)obj;

				Duration duration = PressureRepository.DEFAULT_INTERVAL;
				Intrinsics.checkNotNullParameter(pressureRepository, "this$0");
				Intrinsics.checkNotNullParameter(source, "o");
				// The signal subscribes to the incoming stream and is itself returned, so
				// downstream observers listen to pressureSignal rather than the source.
				source.subscribe(pressureRepository.pressureSignal);
				return pressureRepository.pressureSignal;
		}
	}

}
