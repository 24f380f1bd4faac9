/*
 * Bundles many small callbacks into one class: each instance keeps one captured object and a case
 * id, and the interface method that is invoked decides how the captured object is cast and used.
 * apply and accept both switch on the case id, so the same id means different work in each; the
 * other methods ignore the id and always cast the captured object to one type. subscribe wires
 * location updates into an RxJava emitter, and the rest forward to presenters, view models, map
 * trackers and SDK helpers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.intercom.composer.input.Input;
import com.intercom.composer.input.text.SendTextCallback;
import com.ixratia.groundio.architecture.ApplicationState;
import com.ixratia.groundio.architecture.popup.PopupAction;
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState;

import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager;

import j$.time.Duration;
import j$.time.Instant;

import java.util.Objects;

public final class MultiCallback implements OnSubscribe, SynchronizationGuard.CriticalSection, TaskQueue.Job, com.sendbird.android.cOm6.cOM1, Mapper, ValueConsumer, DeferredHandler, SendTextCallback {
    /**
     * Selects the branch in apply and accept; ids that are not listed fall to each switch's
     * default.
     */
    public final int caseId;
    /**
     * The object the callback closes over; its runtime type must match the branch that reads it.
     */
    public final Object captured;

    public MultiCallback(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public void subscribe(Emitter emitter) {
        // subscribe reads the captured object as the location observable that owns the client and
        // the request.
        LocationObservable owner = (LocationObservable) this.captured;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LocationEmitterCallback callback = new LocationEmitterCallback(owner, emitter);
        // The cancellable is installed on the emitter before registering, so a later dispose runs
        // it with the same callback that gets registered.
        RemoveUpdatesOnCancel cancellable = new RemoveUpdatesOnCancel(owner, callback);
        ((ObservableCreate.CreateEmitter) emitter).setCancellable(cancellable);
        LocationClient client = owner.locationClient;
        LocationRequest locationRequest = owner.locationRequest;
        Looper mainLooper = Looper.getMainLooper();
        Objects.requireNonNull(client);
        LocationRequestInternal internalRequest = LocationRequestInternal.create(null, locationRequest);
        // getMainLooper is used first; the current thread's looper applies only if it is null, and
        // that looper must exist or the precondition fails.
        if (mainLooper == null) {
            Preconditions.checkState(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            mainLooper = Looper.myLooper();
        }
        String simpleName = LocationUpdateListener.class.getSimpleName();
        Preconditions.checkNotNull(mainLooper, "Looper must not be null");
        // Register the callback with the API manager; updates are delivered on the looper above.
        ListenerHolder holder = new ListenerHolder(mainLooper, callback, simpleName);
        UnregisterLocationCall unregisterCall = new UnregisterLocationCall(client, holder);
        // The register and unregister calls share the same client and holder, so unregistering
        // removes exactly what registering added.
        RegisterLocationCall registerCall = new RegisterLocationCall(client, unregisterCall, callback, null, internalRequest, holder);
        RegistrationBuilder builder = new RegistrationBuilder();
        builder.register = registerCall;
        builder.unregister = unregisterCall;
        builder.holder = holder;
        builder.methodKey = 2436;
        ListenerHolder.ListenerKey listenerKey = holder.listenerKey;
        Preconditions.checkNotNull(listenerKey, "Key must not be null");
        RegisterListenerMethod registerMethod = new RegisterListenerMethod(builder, builder.holder, null, true, builder.methodKey);
        UnregisterListenerMethod unregisterMethod = new UnregisterListenerMethod(builder, listenerKey);
        EmptyRegistrationCallback registrationCallback = EmptyRegistrationCallback.INSTANCE;
        Preconditions.checkNotNull(holder.listenerKey, "Listener has already been released.");
        ApiManager apiManager = client.apiManager;
        Objects.requireNonNull(apiManager);
        TaskSource<Void> taskSource = new TaskSource<>();
        // The task source is tied to the method key and client before the call is queued.
        apiManager.registerMethodKey(taskSource, builder.methodKey, client);
        ListenerRegistrationCall registrationCall = new ListenerRegistrationCall(new RegistrationMethods(registerMethod, unregisterMethod, registrationCallback), taskSource);
        Handler handler = apiManager.handler;
        // Registration runs asynchronously: the call is posted to the API manager's handler with
        // its current call counter, so subscribe returns before any updates start.
        handler.sendMessage(handler.obtainMessage(8, new ApiMessage(registrationCall, apiManager.callCounter.get(), client)));
    }

    @Override
    public Object apply(Object value) {
        // apply reads captured and value according to the case id, and each branch checks its
        // arguments for null first.
        switch (this.caseId) {
            case 0:
                MapHolder mapHolder = (MapHolder) this.captured;
                MapController map = (MapController) value;
                Intrinsics.checkNotNullParameter(mapHolder, "this$0");
                Intrinsics.checkNotNullParameter(map, "it");
                // Case 0 ignores the map passed in and returns the holder's stored result.
                return mapHolder.result;
            case 1:
                RequestExecutor executor = (RequestExecutor) this.captured;
                PendingRequest pendingRequest = (PendingRequest) value;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                Intrinsics.checkNotNullParameter(pendingRequest, "req");
                // Case 1 turns the pending request into a Single through the request factory, then
                // maps both success and error through mappers that hold the same request.
                Observable observable = ((Single) executor.requestFactory.invoke(pendingRequest.getRequest())).toObservable();
                ResponseMapper responseMapper = new ResponseMapper(pendingRequest, 2);
                Objects.requireNonNull(observable);
                return new OnErrorObservable(new MapObservable(observable, responseMapper), new ErrorMapper(pendingRequest, 1));
            case 2:
                return ((AppStateSelector) this.captured).select((ApplicationState) value);
            case 3:
                QueueZoneOnboarding onboarding = (QueueZoneOnboarding) this.captured;
                HomeMapModalState modalState = (HomeMapModalState) value;
                Intrinsics.checkNotNullParameter(onboarding, "this$0");
                Intrinsics.checkNotNullParameter(modalState, "it");
                // Case 3 returns an empty optional for any modal state other than queue zone
                // onboarding.
                if (!(modalState instanceof HomeMapModalState.QueueZoneOnboardingState)) {
                    return OptionalValue.EMPTY;
                }
                QueueZone zone = ((HomeMapModalState.QueueZoneOnboardingState) modalState).getZone();
                Single zoneRequest = onboarding.repository.zoneRequest;
                ZoneCallbacks zoneCallbacks = new ZoneCallbacks(onboarding, zone, 1);
                Objects.requireNonNull(zoneRequest);
                ValueConsumer errorConsumer = Functions.ON_ERROR_MISSING;
                ConsumerSingleObserver zoneObserver = new ConsumerSingleObserver(zoneCallbacks, errorConsumer);
                // Subscribes to the zone request with callbacks bound to this zone and adds the
                // observer to the onboarding's disposables. The returned optional wraps the zone's
                // onboarding state right away, without waiting for the request.
                zoneRequest.subscribe(zoneObserver);
                Extensions.addTo(zoneObserver, onboarding.disposables);
                return new OptionalValue(Extensions.toOnboardingState(zone));
            case 4:
                Instant deadline = (Instant) this.captured;
                Long tick = (Long) value;
                Duration tickInterval = CountdownTimer.TICK_INTERVAL;
                Intrinsics.checkNotNullParameter(tick, "it");
                // Case 4 ignores the tick count and returns the time left until the captured
                // deadline. With 90 seconds left the result is PT1M30S, and once the deadline has
                // passed the duration is negative.
                return Duration.between(Instant.now(), deadline);
            default:
                Scheduler scheduler = (Scheduler) this.captured;
                Observable source = (Observable) value;
                Duration timeout = NetworkTimeouts.DEFAULT_TIMEOUT;
                Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
                Intrinsics.checkNotNullParameter(source, "it");
                // Any other id wraps the source observable with the default network timeout on the
                // captured scheduler.
                return ObservableTimeouts.timeoutAfter(source, NetworkTimeouts.DEFAULT_TIMEOUT, scheduler);
        }
    }

    /**
     * execute asks the captured upload task's event store to clean up, and returns null as its
     * result.
     */
    @Override
    public Object execute() {
        ((UploadTask) this.captured).eventStore.cleanUp();
        return null;
    }

    @Override // unnamed.ValueConsumer
    public void accept(Object value) {
        // accept handles ids 4 to 11 and sends any other id to the keyboard branch.
        switch (this.caseId) {
            case 4:
                OrderPresenter orderPresenter = (OrderPresenter) this.captured;
                Throwable orderError = (Throwable) value;
                Intrinsics.checkNotNullParameter(orderPresenter, "this$0");
                OrderPresenter.OrderView orderView = orderPresenter.view;
                Intrinsics.checkNotNullExpressionValue(orderError, "error");
                // Case 4 reports a failed reserve to the presenter together with its current view.
                orderPresenter.handleError(orderView, orderError, OrderAction.RESERVE);
                return;
            case 5:
                ProgressPresenter progressPresenter = (ProgressPresenter) this.captured;
                Throwable failure = (Throwable) value;
                Intrinsics.checkNotNullParameter(progressPresenter, "this$0");
                // Case 5 ignores the throwable and only tells the view that the work failed.
                progressPresenter.view.onFailure();
                return;
            case 6:
                MapMoveTracker tracker = (MapMoveTracker) this.captured;
                MapController movedMap = (MapController) value;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                LatLng target = movedMap.getCameraPosition().target;
                Intrinsics.checkNotNullExpressionValue(target, "googleMap.cameraPosition.target");
                // Case 6 turns camera updates into one start event and one finish event per
                // gesture. Trace a user drag: cameraMoving and userInteracting are set, so the
                // first update fires onMoveStarted and sets moveHandled, and later updates while
                // moving do nothing. Once the camera stops and the user lets go, onMoveFinished
                // gets the camera target and both flags reset. A move with no user interaction
                // fires neither event but still clears moveHandled when it stops.
                if (tracker.cameraMoving) {
                    if (!tracker.moveHandled) {
                        tracker.moveHandled = true;
                        if (tracker.userInteracting) {
                            MapMoveTracker.Listener startListener = tracker.listener;
                            if (startListener != null) {
                                startListener.onMoveStarted();
                            }
                            tracker.startNotified = true;
                        }
                    }
                } else if (!tracker.userInteracting) {
                    if (tracker.startNotified) {
                        MapMoveTracker.Listener finishListener = tracker.listener;
                        if (finishListener != null) {
                            finishListener.onMoveFinished(target);
                        }
                        tracker.startNotified = false;
                    }
                    tracker.moveHandled = false;
                }
                return;
            case 7:
                NoShowScheduler noShowScheduler = (NoShowScheduler) this.captured;
                Long firedTick = (Long) value;
                Intrinsics.checkNotNullParameter(noShowScheduler, "this$0");
                AppLog.TREE.debug("no show scheduleShow timer fired");
                // Case 7 ignores the tick value, logs, then runs the scheduler's timer callback.
                noShowScheduler.onTimerFired.invoke();
                return;
            case 8:
                EarningsPresenter earningsPresenter = (EarningsPresenter) this.captured;
                Earnings earnings = (Earnings) value;
                Intrinsics.checkNotNullParameter(earningsPresenter, "this$0");
                EarningsPresenter.EarningsView earningsView = earningsPresenter.view;
                Intrinsics.checkNotNullExpressionValue(earnings, "earnings");
                // Case 8 passes the loaded earnings straight to the view.
                earningsView.showEarnings(earnings);
                return;
            case 9:
                PartnerSearchPresenter searchPresenter = (PartnerSearchPresenter) this.captured;
                PartnerSearchResponse response = (PartnerSearchResponse) value;
                Intrinsics.checkNotNullParameter(searchPresenter, "this$0");
                PartnerSearchContract.PartnerView partnerView = searchPresenter.view;
                Intrinsics.checkNotNullExpressionValue(response, "response");
                // Case 9 checks whether the response marks the partner blocked. If so, it shows a
                // blocked-partner error built from string resources instead of the partner;
                // otherwise it shows the partner with its searched-by value.
                if (response.getPartner().getBlocked()) {
                    partnerView.showError(new ErrorMessage(null, null, Integer.valueOf(com.ixratia.groundio.R.string.home_profile_settings_partner_is_blocked_description), Integer.valueOf(com.ixratia.groundio.R.string.home_profile_settings_partner_is_blocked), 3, null));
                    return;
                } else {
                    partnerView.showPartner(response.getPartner(), response.getSearched_by());
                    return;
                }
            case 10:
                VehicleChangePresenter vehiclePresenter = (VehicleChangePresenter) this.captured;
                Throwable changeError = (Throwable) value;
                Intrinsics.checkNotNullParameter(vehiclePresenter, "this$0");
                VehicleContract.VehicleView vehicleView = vehiclePresenter.view;
                Intrinsics.checkNotNullExpressionValue(changeError, "error");
                // Case 10 logs the failure, then classifies it into a title and message for the
                // vehicle view.
                AppLog.TREE.error(changeError, "Change vehicle request failed: " + changeError);
                App app = App.INSTANCE;
                ErrorText errorText = ErrorMessages.describe(App.getContext(), ErrorKinds.classify(changeError, 0, 2));
                vehicleView.showError(new ErrorMessage(errorText.title, errorText.message, null, null, 12, null));
                return;
            case 11:
                BaseViewModel viewModel = (ProfileViewModel) this.captured;
                Throwable loadError = (Throwable) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Case 11 reports the load error first, then shows its classified title and
                // message in a popup.
                AppLog.TREE.report(loadError);
                Intrinsics.checkNotNullExpressionValue(loadError, "e");
                ErrorText loadErrorText = ErrorMessages.describe(viewModel.context, ErrorKinds.classify(loadError, 0, 2));
                String title = loadErrorText.title;
                String message = loadErrorText.message;
                Intrinsics.checkNotNullParameter(message, "message");
                Popups.show(new PopupAction.ShowMessage(title, message, null, true, null, 16, null));
                return;
            default:
                KeyboardPanel panel = (KeyboardPanel) this.captured;
                View view = (View) value;
                Objects.requireNonNull(panel);
                // The default branch hides the keyboard for the given view and, if a listener is
                // set, tells it the panel closed.
                ViewUtils.hideKeyboard(view);
                KeyboardPanel.Listener panelListener = panel.listener;
                if (panelListener == null) {
                    return;
                }
                panelListener.onClose();
                return;
        }
    }

    /**
     * run restores the captured map state.
     */
    @Override
    public void run() {
        MapScreen.MapState mapState = (MapScreen.MapState) this.captured;
        Intrinsics.checkNotNullParameter(mapState, "$mapState");
        mapState.restore();
    }

    /**
     * handle passes the captured proxy and the provider to the proxy class's static helper.
     */
    @Override
    public void handle(ComponentProvider provider) {
        CrashlyticsNativeComponentDeferredProxy.F((CrashlyticsNativeComponentDeferredProxy) this.captured, provider);
    }

    /**
     * textToBeSent hands the captured manager, the input and the text to the manager's static
     * helper.
     */
    @Override // com.intercom.composer.input.text.SendTextCallback
    public void textToBeSent(Input input, CharSequence charSequence) {
        TextInputManager.V((TextInputManager) this.captured, input, charSequence);
    }
}
