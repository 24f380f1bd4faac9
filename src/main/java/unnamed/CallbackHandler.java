package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.appboy.Appboy;
import com.appboy.IBrazeEndpointProvider;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.sendbird.android.SendBirdException;
import com.ixratia.groundio.android.SingleScreenActivity;
import com.ixratia.groundio.architecture.ApplicationState;
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState;
import com.ixratia.groundio.architecture.websocket.DisconnectType;
import com.ixratia.groundio.architecture.websocket.MdtMessage;
import com.ixratia.groundio.architecture.websocket.WebSocketAction;

import j$.time.Duration;

import java.util.List;
import java.util.Objects;

// Holds several small callbacks in one class; "kind" selects which body accept() and run() execute.
public final class CallbackHandler implements IBrazeEndpointProvider, Pendable, ValueConsumer, SingleSubscriber, com.sendbird.android.s2.lpT8, BiMapper, CompletionAction {
    /**
     * Selects the body run by accept() and run(); accept() sends every value other than 2, 5, 6,
     * 7, 9 and 11 to the location-sender branch, and run() sends every value other than 10 to the
     * shift-timer branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match what that branch expects or a
     * ClassCastException follows.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void subscribe(ResultEmitter emitter) {
        SendBirdChatInteractor sendBirdChatInteractor = (SendBirdChatInteractor) this.target;
        Duration duration = SendBirdChatInteractor.TIMEOUT;
        Preconditions.checkParameter(sendBirdChatInteractor, "this$0");
        Preconditions.checkParameter(emitter, "emitter");
        String token = sendBirdChatInteractor.pushToken;
        UnitResult unit = null;
        // With no push token nothing is registered, and the emitter still succeeds so the
        // subscriber is never left waiting.
        if (token != null) {
            EmitterCallback callback = new EmitterCallback(emitter);
            com.sendbird.android.a2 sendBird = com.sendbird.android.a2.I;
            BackgroundTasks.execute(new com.sendbird.android.z1(token, com.sendbird.android.a2.lPt9.GCM, callback));
            // Marks that the registration task was started; its own callback then completes the
            // emitter, so the success below must not fire too.
            unit = UnitResult.INSTANCE;
        }
        if (unit == null) {
            UnitResult done = UnitResult.INSTANCE;
            SingleCreator.DefaultEmitter defaultEmitter = (SingleCreator.DefaultEmitter) emitter;
            defaultEmitter.onSuccess(done);
        }
    }

    @Override
    public Object invoke2(Object obj, Object obj2) {
        MapController mapController = (MapController) this.target;
        ListenerHost map = (ListenerHost) obj;
        RxOptional lastLocation = (RxOptional) obj2;
        Preconditions.checkParameter(mapController, "this$0");
        Preconditions.checkParameter(map, "map");
        Preconditions.checkParameter(lastLocation, "lastLocation");
        Location location = (Location) lastLocation.value;
        // The map and last location are stored before the camera move and subscription, so the
        // location stream handler can see them.
        mapController.map = map;
        mapController.lastLocation = location;
        if (location != null) {
            // Zoom 17 centres on the last known location; with no location the camera stays where
            // it is.
            CameraMove cameraUpdate = CameraUpdates.newLatLngZoom(LocationUtils.toLatLng(location), 17.0f);
            ListenerHost listenerHost = mapController.map;
            if (listenerHost != null) {
                listenerHost.moveCamera(cameraUpdate);
            }
        }
        DisposableBag disposables = mapController.disposables;
        StreamSubscription subscription = mapController.locationStream.subscribe(new MultiTaskAdapter(mapController, 7));
        // The subscription is added to the controller's disposables so it ends together with the
        // controller.
        Preconditions.checkExpression(subscription, "locationStream.subscribe…itMapIfNeeded()\n        }");
        Helpers.addTo(disposables, subscription);
        return UnitResult.INSTANCE;
    }

    public void V(List list, SendBirdException sendBirdException) {
        ResultEmitter emitter = (ResultEmitter) this.target;
        Duration duration = SendBirdChatInteractor.TIMEOUT;
        Preconditions.checkParameter(emitter, "$emitter");
        // An error completes the emitter with onError and nothing else; the list is read only when
        // there was no error.
        if (sendBirdException != null) {
            ((SingleCreator.DefaultEmitter) emitter).onError(sendBirdException);
            return;
        }
        Preconditions.checkExpression(list, "list");
        // Emits true when the list has at least one item and false when it is empty.
        if (!list.isEmpty()) {
            Boolean hasItems = Boolean.TRUE;
            SingleCreator.DefaultEmitter defaultEmitter = (SingleCreator.DefaultEmitter) emitter;
            defaultEmitter.onSuccess(hasItems);
            return;
        }
        Boolean noItems = Boolean.FALSE;
        SingleCreator.DefaultEmitter defaultEmitter = (SingleCreator.DefaultEmitter) emitter;
        defaultEmitter.onSuccess(noItems);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 2: {
                LocationMarkerRenderer renderer = (LocationMarkerRenderer) this.target;
                ValueTriple values = (ValueTriple) obj;
                Preconditions.checkParameter(renderer, "this$0");
                ListenerHost listenerHost = (ListenerHost) values.first;
                Location location = (Location) values.second;
                // The triple holds map, location and camera zoom in that order; the casts depend
                // on it.
                float zoom = ((Number) values.third).floatValue();
                Objects.requireNonNull(renderer.style);
                float scale = renderer.scaleCalculator.scaleFor(zoom);
                ViewConfig viewConfig = (ViewConfig) renderer.iconConfig.getValue();
                CalendarWrapper calendarWrapper = viewConfig.cachedIcon;
                // The icon bitmap is rebuilt only when no cached icon exists or the scale changed,
                // so repeated location updates at the same zoom reuse it.
                if (calendarWrapper == null || viewConfig.scale != scale) {
                    Drawable drawable = DrawableLoader.load(viewConfig.context, viewConfig.slot);
                    if (drawable == null) {
                        // A missing drawable is fatal here, since the marker needs an icon.
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    // Only shrinking is applied; a scale of 1 or more keeps the drawable's
                    // intrinsic size. For example, a 48x48 drawable at scale 0.5 becomes 24x24.
                    if (scale < 1.0f) {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
                        // The unscaled bitmap is recycled once its scaled copy exists, to free its
                        // pixels.
                        bitmap.recycle();
                        bitmap = scaledBitmap;
                    }
                    calendarWrapper = Helpers.descriptorFromBitmap(bitmap);
                    // The bitmap is recycled right after the descriptor is made from it.
                    bitmap.recycle();
                    viewConfig.cachedIcon = calendarWrapper;
                    viewConfig.scale = scale;
                }
                MapModelWrapper mapModelWrapper = renderer.accuracyCircle;
                // An existing accuracy circle is moved and resized; otherwise one is created once
                // and kept on the renderer.
                if (mapModelWrapper != null) {
                    double radius = renderer.accuracyRadius(location, zoom);
                    try {
                        mapModelWrapper.delegate.setRadius(radius);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    LatLng latLng = LocationUtils.toLatLng(location);
                    try {
                        mapModelWrapper.delegate.setCenter(latLng);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } else {
                    CircleSpec circleSpec = new CircleSpec();
                    circleSpec.center = LocationUtils.toLatLng(location);
                    // The new circle's radius uses the map's current camera zoom, not the zoom
                    // carried in the triple.
                    circleSpec.radius = renderer.accuracyRadius(location, listenerHost.getCameraPosition().zoom);
                    circleSpec.strokeWidth = MapUtils2.dpToPxFloat(renderer.context, 0.5f);
                    circleSpec.strokeColor = MapUtils2.getColorRes(renderer.context, renderer.style.strokeColorRes());
                    circleSpec.fillColor = MapUtils2.getColorRes(renderer.context, renderer.style.fillColorRes());
                    Objects.requireNonNull(renderer.style);
                    // The circle sits at z-index 0 and the marker at 10000, so the marker is drawn
                    // above it.
                    circleSpec.zIndex = 0.0f;
                    MapModelWrapper newCircle;
                    try {
                        MapModel model = listenerHost.delegate.addCircle(circleSpec);
                        newCircle = new MapModelWrapper(model);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    renderer.accuracyCircle = newCircle;
                }
                MarkerHandle marker = renderer.marker;
                // An existing marker is updated in place with position, bearing and icon;
                // otherwise a new one is added, centred by the 0.5/0.5 anchor.
                if (marker != null) {
                    marker.setPosition(LocationUtils.toLatLng(location));
                    Objects.requireNonNull(renderer.style);
                    float bearing = location.getBearing();
                    try {
                        marker.delegate.setRotation(bearing);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    marker.setIcon(calendarWrapper);
                } else {
                    MarkerSpec markerSpec = new MarkerSpec();
                    markerSpec.position(LocationUtils.toLatLng(location));
                    markerSpec.rotation = location.getBearing();
                    markerSpec.anchorU = 0.5f;
                    markerSpec.anchorV = 0.5f;
                    Objects.requireNonNull(renderer.style);
                    markerSpec.zIndex = 10000.0f;
                    markerSpec.icon = calendarWrapper;
                    renderer.marker = listenerHost.addMarker(markerSpec);
                }
                return;
            }
            case 5: {
                OneArgFunction onResult = (OneArgFunction) this.target;
                Throwable it = (Throwable) obj;
                Preconditions.checkParameter(onResult, "$onResult");
                Preconditions.checkExpression(it, "it");
                // Wraps the error as a failed Outcome so the callback gets failures through the
                // same path as results.
                Object failure = ResultFactory.failure(it);
                onResult.invoke(new Outcome<>(failure));
                return;
            }
            case 6: {
                GroundApp groundApp = (GroundApp) this.target;
                Boolean it = (Boolean) obj;
                GroundApp emptyApp = GroundApp.EMPTY_APP;
                Preconditions.checkParameter(groundApp, "this$0");
                Store<ApplicationState> store = groundApp.getStore();
                Preconditions.checkExpression(it, "it");
                boolean value = it;
                store.dispatch(new BooleanAction(value));
                return;
            }
            case 7: {
                SingleScreenActivity activity = (SingleScreenActivity) this.target;
                ApplicationState applicationState = (ApplicationState) obj;
                // Must be initialised before the first state arrives; a null navigator throws
                // here.
                ChatItemMapper chatItemMapper = activity.actionSheetNavigator;
                if (chatItemMapper == null) {
                    Preconditions.throwUninitialized("actionSheetNavigator");
                    throw null;
                }
                ActionSheetState actionSheetState = applicationState.getActionSheetState();
                // A new sheet is shown only when the state changes, which keeps the current sheet
                // from being rebuilt on every state update.
                if (actionSheetState != null && !Preconditions.areEqual(chatItemMapper.currentState, actionSheetState)) {
                    ActionSheetView currentSheet = (ActionSheetView) chatItemMapper.currentSheet;
                    if (currentSheet != null) {
                        // Any visible sheet is dismissed before the new one is added, so at most
                        // one sheet is on screen.
                        ActionSheetView.dismissDefault(currentSheet, false, 1, null);
                    }
                    ActionSheetView sheet = (ActionSheetView) ((TwoArgFunction) chatItemMapper.sheetFactory).invoke((ViewGroup) chatItemMapper.container, actionSheetState);
                    sheet.parent.addView(sheet.view);
                    sheet.prepare();
                    SheetAnimations animations = SheetAnimations.INSTANCE;
                    ValueAnimator animator = SheetAnimations.slideIn(sheet.panel);
                    animator.addUpdateListener(new SheetAnimatorListener(sheet, 0));
                    animator.start();
                    chatItemMapper.currentSheet = sheet;
                } else if (actionSheetState == null) {
                    ActionSheetView currentSheet = (ActionSheetView) chatItemMapper.currentSheet;
                    if (currentSheet != null) {
                        ActionSheetView.dismissDefault(currentSheet, false, 1, null);
                    }
                    chatItemMapper.currentSheet = null;
                }
                // Stored even when unchanged, so the next comparison is made against the latest
                // state.
                chatItemMapper.currentState = actionSheetState;
                return;
            }
            case 9: {
                EarningsLoader earningsLoader = (EarningsLoader) this.target;
                Throwable error = (Throwable) obj;
                Preconditions.checkParameter(earningsLoader, "this$0");
                EarningsLoader.Callback callback = earningsLoader.callback;
                Preconditions.checkExpression(error, "error");
                ErrorSource apiError = ErrorMapper2.toApiError(error, 0, 2);
                Integer statusCode = apiError.statusCode();
                Integer genericMessage = com.ixratia.groundio.R.string.label_error_generic;
                // Without a status code the generic message is shown and the auth flag passed to
                // the callback is false.
                if (statusCode == null) {
                    ErrorReporter.INSTANCE.error("Earnings request generic error");
                    callback.onError(new SupportMessage(null, null, genericMessage, null, 11, null), false);
                } else {
                    GroundApp emptyApp = GroundApp.EMPTY_APP;
                    ErrorInfo errorMessage = MapUtils2.toErrorMessage(GroundApp.getInstance(), apiError);
                    String title = errorMessage.title;
                    String message = errorMessage.message;
                    int intValue = statusCode;
                    ErrorReporter.INSTANCE.error(Strings.concat("Earnings request failed: ", intValue));
                    boolean authError = HttpCodes.isAuthError(intValue);
                    SupportMessage supportMessage;
                    // The server's title and message are used only when one of them is non-empty;
                    // otherwise a bad-token message is shown for auth errors and the generic
                    // message for others.
                    if ((title == null || title.length() == 0) && message.length() <= 0) {
                        if (authError) {
                            Integer badTokenMessage = com.ixratia.groundio.R.string.label_error_bad_token;
                            supportMessage = new SupportMessage(null, null, badTokenMessage, null, 11, null);
                        } else {
                            supportMessage = new SupportMessage(null, null, genericMessage, null, 11, null);
                        }
                    } else {
                        supportMessage = new SupportMessage(title, message, null, null, 12, null);
                    }
                    callback.onError(supportMessage, authError);
                }
                return;
            }
            case 11: {
                PartnerRepository partnerRepository = (PartnerRepository) this.target;
                Throwable error = (Throwable) obj;
                Preconditions.checkParameter(partnerRepository, "this$0");
                PartnerSettings.Listener listener = partnerRepository.listener;
                Preconditions.checkExpression(error, "error");
                Integer statusCode = ErrorMapper2.toApiError(error, 0, 2).statusCode();
                // Only 404 reaches the listener; every other error, and one with no status code,
                // is dropped here.
                if (statusCode != null && statusCode.intValue() == 404) {
                    Integer notFoundMessage = com.ixratia.groundio.R.string.home_profile_settings_partner_not_found_error;
                    listener.showError(new SupportMessage(null, null, null, notFoundMessage, 7, null));
                }
                return;
            }
            default: {
                InitialLocationSender sender = (InitialLocationSender) this.target;
                Location location = (Location) obj;
                Preconditions.checkParameter(sender, "this$0");
                Preconditions.checkExpression(location, "location");
                // A mock location disconnects the socket with the user-logout reason instead of
                // sending the position.
                if (MapUtils2.isMockLocation(location)) {
                    DisconnectType.UserLogout reason = DisconnectType.UserLogout.instance;
                    ActionDispatcher2.dispatch(new WebSocketAction.Disconnect(reason));
                } else {
                    ErrorReporter.INSTANCE.debug("initial location=%s)", MapUtils2.locationToString(location));
                    // The filter decides whether this location goes out; onSent runs only after a
                    // message has been dispatched.
                    if (sender.locationFilter.shouldSend(location)) {
                        MdtMessage.Message message = MdtMessages.toLocationMessage(location);
                        ActionDispatcher2.dispatch(new WebSocketAction.SendMessage(message));
                        sender.onSent.invoke(sender);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 10: {
                NoArgFunction tmp0 = (NoArgFunction) this.target;
                Preconditions.checkParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            }
            default: {
                ShiftTimer shiftTimer = (ShiftTimer) this.target;
                Duration duration = ShiftTimer.TICK_INTERVAL;
                Preconditions.checkParameter(shiftTimer, "this$0");
                // The tick moves the timer to the Active state.
                shiftTimer.setState(TimerState.Active.INSTANCE);
                return;
            }
        }
    }

    @Override
    public TaskHandle then(Object obj) {
        com.google.firebase.remoteconfig.internal.lpt6.lpt6_2 fetchResponse = (com.google.firebase.remoteconfig.internal.lpt6.lpt6_2) this.target;
        TaskInput input = (TaskInput) obj;
        int[] switchTable = com.google.firebase.remoteconfig.internal.lpt6.b;
        // The input is ignored; the held fetch response is returned as an already completed task.
        return TaskUtils.forResult(fetchResponse);
    }

    @Override // com.appboy.IBrazeEndpointProvider
    public Uri getApiEndpoint(Uri uri) {
        // The target is the endpoint string passed along with the uri.
        return Appboy.H((String) this.target, uri);
    }
}
