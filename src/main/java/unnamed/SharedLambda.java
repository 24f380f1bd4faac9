package unnamed;

import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.ixratia.groundio.R;
import com.ixratia.groundio.architecture.ApplicationState;
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState;
import com.ixratia.groundio.architecture.websocket.DisconnectType;
import com.ixratia.groundio.architecture.websocket.WebSocketAction;
import com.ixratia.groundio.service.MdtService;

import j$.time.Duration;

import java.util.List;
import java.util.Objects;

/** Several callbacks in one class; {@code kind} selects which one runs. */
public final class SharedLambda implements SyncGuard.GuardedWork, EventStore.RowMapper, StreamSubscriber, ValueConsumer, SingleSubscriber {
    /**
     * Selects the branch in every callback method, so each instance serves only the interface
     * whose branch matches its kind.
     */
    public final int kind;
    /**
     * Cast to a different type per kind; a kind paired with the wrong target fails with a
     * ClassCastException at call time.
     */
    public final Object target;

    public SharedLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object execute() {
        // Kind 0 runs the cleaner; every other kind falls through to resetting the metrics store.
        int i = this.kind;
        if (i == 0) {
            return ((EventCleaner) this.target).cleanUp();
        }
        return ((MetricsStore) this.target).reset();
    }

    @Override
    public Object apply(Object obj) {
        // Marks every row of the cursor as dropped for being too old; column 0 is read as an int
        // id and column 1 as a string.
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), DropLog.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        // The result is always null; callers use this mapper only for its side effects.
        return null;
    }

    @Override
    public void accept(Object obj) {
        Double noValue = null;
        // Stays true unless kind 5 clears it, so in the kind 6 coordinate check the trailing !z
        // term is always false.
        boolean z = true;
        switch (this.kind) {
            case 5: {
                ActionSheetView2 view = (ActionSheetView2) this.target;
                ActionSheetModel viewModel = (ActionSheetModel) view.modelMapper.invoke(obj);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                // The reveal animation is scheduled at most once, on the first bind, even if later
                // models also ask to animate.
                if (view.firstBind) {
                    if (viewModel.animate) {
                        View root = view.root;
                        ViewCallbacks.onLayout(root, new RevealAnimation(root));
                    }
                    view.firstBind = false;
                }
                view.contentView.setPadding(0, viewModel.showHeader ? view.headerPadding : 0, 0, 0);
                view.titleView.setVisibility(ViewExtensionsKt.visibleIf(viewModel.showHeader));
                view.subtitleView.setVisibility(ViewExtensionsKt.visibleIf(viewModel.showHeader));
                if (viewModel.showHeader) {
                    String str2 = viewModel.title;
                    String str3 = viewModel.subtitle;
                    // Both texts go in the two-line layout only when both are non-empty; otherwise
                    // the single non-empty one is shown alone, and nothing changes when both are
                    // empty.
                    if (!(str2 == null || str2.length() == 0) && !(str3 == null || str3.length() == 0)) {
                        view.titleView.setText(str2);
                        view.subtitleView.setText(str3);
                        view.titleView.setVisibility(0);
                        view.subtitleView.setVisibility(0);
                    } else if (!(str2 == null || str2.length() == 0)) {
                        view.showSingleText(str2);
                    } else if (!(str3 == null || str3.length() == 0)) {
                        view.showSingleText(str3);
                    }
                }
                view.secondaryButton.setVisibility(ViewExtensionsKt.visibleIf(viewModel.secondaryButton != null));
                BottomButtonViewModel viewModel2 = viewModel.secondaryButton;
                if (viewModel2 != null) {
                    view.bindButton(view.secondaryButton, viewModel2);
                    view.secondaryAction = viewModel2.action;
                }
                view.tertiaryButton.setVisibility(ViewExtensionsKt.visibleIf(viewModel.tertiaryButton != null));
                BottomButtonViewModel viewModel3 = viewModel.tertiaryButton;
                if (viewModel3 != null) {
                    view.bindButton(view.tertiaryButton, viewModel3);
                    view.tertiaryAction = viewModel3.action;
                }
                // The primary button has no null check, unlike the secondary and tertiary ones, so
                // every model must carry one.
                view.bindButton(view.primaryButton, viewModel.primaryButton);
                view.primaryAction = viewModel.primaryButton.action;
                WalletWidgetModel walletWidget = viewModel.walletWidget;
                view.walletContainer.setVisibility(ViewExtensionsKt.visibleIf(walletWidget != null));
                // Rebinding is skipped when the wallet view already holds an equal model.
                if (walletWidget != null && !Intrinsics.areEqual(view.walletView.getModel(), walletWidget)) {
                    view.walletView.bind(walletWidget, null);
                }
                view.extras = viewModel.extras;
                String text = viewModel.title;
                // Blank titles count as absent here, while the header branch above only treats
                // empty ones that way.
                boolean z2 = text == null ? false : !StringChecks.isBlank(text);
                String text2 = viewModel.subtitle;
                boolean z3 = text2 == null ? false : !StringChecks.isBlank(text2);
                // The separator is shown if there is a non-blank title or subtitle, or a wallet
                // widget.
                if (!z2 && !z3 && viewModel.walletWidget == null) {
                    z = false;
                }
                view.headerSeparator.setVisibility(ViewExtensionsKt.visibleIf(z));
                if (z) {
                    SeparatorLayout.arrange(view.sheetRoot, view.headerSeparator, view.walletSeparator, view.switchFooter, 0, 8);
                }
                return;
            }
            case 6: {
                RemindTrackerController controller = (RemindTrackerController) this.target;
                ApplicationState state = (ApplicationState) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(state, "state");
                CurrentOrderState orderState = StateSelectors.currentOrder(state);
                Ride ride = orderState == null ? null : orderState.getRide();
                // With no current ride, any running tracker is stopped.
                if (ride == null) {
                    controller.stopTracker();
                } else {
                    controller.ride = ride;
                    if (ride.getStatus() == RideStatus2.ARRIVED) {
                        GroundApp groundApp = GroundApp.EMPTY_APP;
                        Location location = GroundApp.getInstance().services().lastOkPosition().location;
                        if (location == null) {
                            ErrorReporter.INSTANCE.d("Unable to start begin journey remind tracker because last ok position is null");
                        } else {
                            GeofenceRegistrar geofenceRegistrar = controller.tracker;
                            if (geofenceRegistrar == null) {
                                controller.startBeginJourneyTracker(location);
                            } else if (!(geofenceRegistrar instanceof BeginJourneyRemindTracker)) {
                                controller.stopTracker();
                                controller.startBeginJourneyTracker(location);
                            }
                        }
                    } else if (ride.getStatus() == RideStatus2.SERVING) {
                        RidePoint dropoff = ride.getDropoff();
                        LatLng latLng;
                        Location location;
                        // A missing dropoff or dropoff position leaves the location null, which is
                        // reported instead of starting a tracker.
                        if (dropoff != null && (latLng = dropoff.getLatLng()) != null) {
                            location = Analytics.toLocation(latLng);
                        } else {
                            location = null;
                        }
                        if (location == null) {
                            ErrorReporter.INSTANCE.d("Unable to start done remind tracker because dropOff is null (Usually means as directed)");
                        } else {
                            GeofenceRegistrar geofenceRegistrar = controller.tracker;
                            if (geofenceRegistrar == null) {
                                controller.startDoneTracker(location);
                            } else {
                                boolean isDoneTracker = geofenceRegistrar instanceof DoneRemindTracker;
                                if (!isDoneTracker) {
                                    controller.stopTracker();
                                    controller.startDoneTracker(location);
                                } else if (isDoneTracker) {
                                    Location trackedLocation = geofenceRegistrar.location;
                                    // The done tracker is restarted only when its latitude or
                                    // longitude differs from the dropoff; a tracker with no
                                    // location also counts as different.
                                    if (!Intrinsics.areEqual(trackedLocation == null ? null : Double.valueOf(trackedLocation.getLatitude()),
                                            Double.valueOf(location.getLatitude())) || !Intrinsics.areEqual(trackedLocation != null
                                            ? Double.valueOf(trackedLocation.getLongitude()) : noValue,
                                            Double.valueOf(location.getLongitude())) ? true : !z) {
                                        ErrorReporter.INSTANCE.warn("Done remind tracker is already started for different coordinates. Restarting.");
                                        controller.stopTracker();
                                        controller.startDoneTracker(location);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                LocationMonitor monitor = (LocationMonitor) this.target;
                Location it = (Location) obj;
                Intrinsics.checkNotNullParameter(monitor, "this$0");
                // The location is stored before refresh so that refresh sees the new value.
                monitor.lastLocation = it;
                monitor.refresh();
                return;
            }
            case 8: {
                MapController mapController = (MapController) this.target;
                MapHandle mapHandle = (MapHandle) obj;
                Intrinsics.checkNotNullParameter(mapController, "this$0");
                Objects.requireNonNull(mapHandle);
                float maxZoomLevel;
                try {
                    maxZoomLevel = mapHandle.delegate.getMaxZoomLevel();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // The cap is kept 4 levels below the map's maximum; for example, a maximum of 21
                // gives 17.
                mapController.maxZoom = maxZoomLevel - 4.0f;
                MapLocationSource locationSource = mapController.locationSource;
                try {
                    // A null source is passed through so that the map drops any previously set
                    // location source.
                    if (locationSource == null) {
                        mapHandle.delegate.setLocationSource(null);
                    } else {
                        mapHandle.delegate.setLocationSource(new LocationSourceWrapper(locationSource));
                    }
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                DisposableBag disposables = mapController.disposables;
                EventStream observeMapPadding = mapController.inputs.mapPadding;
                IndexedConsumer paddingConsumer = new IndexedConsumer(mapController, 6);
                ValueConsumer<Throwable> onError = Callbacks.ON_ERROR;
                RunAction onComplete = Callbacks.EMPTY_ACTION;
                ValueConsumer<Object> onSubscribe = Callbacks.EMPTY_CONSUMER;
                // Both subscriptions are added to the controller's bag, so disposing the bag ends
                // them.
                DisposableExtensions.plusAssign(disposables, observeMapPadding.subscribe(paddingConsumer, onError, onComplete, onSubscribe));
                DisposableExtensions.plusAssign(mapController.disposables, mapController.inputs.mapEvents.subscribe(new IndexedCallback(mapController, 11), onError, onComplete, onSubscribe));
                return;
            }
            case 9: {
                EarningsDetailsPresenter presenter = (EarningsDetailsPresenter) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                EarningsDetailsPresenter.Display display = presenter.display;
                Intrinsics.checkNotNullExpressionValue(th, "error");
                ApiError apiError = ApiErrors.parse(th, 0, 2);
                Integer error = apiError.code();
                Integer genericLabel = R.string.label_error_generic;
                // An error without a code always shows the generic label and is never treated as
                // an auth error.
                if (error == null) {
                    ErrorReporter.INSTANCE.warn("Earnings details request generic error");
                    display.showError(new ErrorModel(null, null, genericLabel, null, 11, null), false);
                } else {
                    GroundApp groundApp = GroundApp.EMPTY_APP;
                    UserFriendlyError userFriendlyError = UserErrors.toUserFriendly(GroundApp.getInstance(), apiError);
                    String str = userFriendlyError.message;
                    String title = userFriendlyError.title;
                    int intValue = error;
                    ErrorReporter.INSTANCE.warn(StringBuilderAppender.concat("Earnings request failed: ", intValue));
                    boolean isAuthError = StatusCodes.isAuthError(intValue);
                    // Server text is used when the message is non-empty or the title is non-empty;
                    // otherwise auth errors get the bad-token label and others the generic one.
                    if ((str == null || str.length() == 0) && (title.length() <= 0 || !z)) {
                        display.showError(isAuthError ? new ErrorModel(null, null, Integer.valueOf(R.string.label_error_bad_token), null, 11, null) : new ErrorModel(null, null, genericLabel, null, 11, null), isAuthError);
                    } else {
                        display.showError(new ErrorModel(str, title, null, null, 12, null), isAuthError);
                    }
                }
                return;
            }
            default: {
                MdtService service = (MdtService) this.target;
                AutoTimeStatus result = (AutoTimeStatus) obj;
                int flags = MdtService.NO_FLAGS;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // A fraud disconnect is dispatched only when the status calls for it; otherwise
                // nothing happens.
                if (Analytics.shouldDisconnect(result)) {
                    ActionDispatcher2.dispatch(new WebSocketAction.Disconnect(new DisconnectType.Fraud(result)));
                }
                return;
            }
        }
    }

    @Override
    public void subscribe(SingleResultEmitter emitter) {
        switch (this.kind) {
            case 3: {
                PendingTask this_toSingle = (PendingTask) this.target;
                Intrinsics.checkNotNullParameter(this_toSingle, "$this_toSingle");
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                // The task's success and failure are forwarded to the single emitter.
                this_toSingle.addSuccessListener(new SuccessToEmitter(emitter));
                this_toSingle.addFailureListener(new FailureToEmitter(emitter));
                return;
            }
            default: {
                ChannelRequest groupChannel = (ChannelRequest) this.target;
                Duration duration = SendBirdChatInteractor.TIMEOUT;
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                ChannelResultCallback s = new ChannelResultCallback(emitter);
                // With a null request the other call path is used, and no new channel is built
                // from request fields.
                if (groupChannel == null) {
                    com.sendbird.android.a2.e(new com.sendbird.android.m0(s));
                } else {
                    List<String> userIds = groupChannel.userIds;
                    Boolean isDistinct = groupChannel.isDistinct;
                    Boolean isSuper = groupChannel.isSuper;
                    Boolean isPublic = groupChannel.isPublic;
                    String accessCode = groupChannel.accessCode;
                    ChannelFactory.create(new com.sendbird.android.p0(null, null, userIds, null, isDistinct, isSuper, isPublic, null, accessCode, null, null, null, null, null, null, null, s));
                }
                return;
            }
        }
    }

    @Override
    public void subscribe(StreamEmitter emitter) {
        LocationManager this_gpsStatusUpdates = (LocationManager) this.target;
        Intrinsics.checkNotNullParameter(this_gpsStatusUpdates, "$this_gpsStatusUpdates");
        // API 24 and above use GNSS status callbacks; older levels use the GPS status listener.
        if ((Build.VERSION.SDK_INT >= 24 ? 1 : 0) != 0) {
            GnssStatusCallback gnssCallback = new GnssStatusCallback(emitter);
            GnssCallbackRemoval gnssRemoval = new GnssCallbackRemoval(this_gpsStatusUpdates, gnssCallback);
            ((StreamCreate.Emitter) emitter).setDisposable(gnssRemoval);
            this_gpsStatusUpdates.registerGnssStatusCallback(gnssCallback);
        } else {
            GpsStatusListener gpsListener = new GpsStatusListener(this_gpsStatusUpdates, emitter);
            GpsListenerRemoval gpsRemoval = new GpsListenerRemoval(this_gpsStatusUpdates, gpsListener);
            ((StreamCreate.Emitter) emitter).setDisposable(gpsRemoval);
            this_gpsStatusUpdates.addGpsStatusListener(gpsListener);
        }
    }
}
