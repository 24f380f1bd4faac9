/*
 * Bundles several unrelated callbacks into one object: each interface method casts target to the
 * type that method needs and forwards the incoming value to it. Only accept reads kind, using it
 * to pick one of five handlers; every other method ignores it. So an instance is only usable for
 * the callback whose expected target type matches what it was built with, and a mismatch surfaces
 * as a ClassCastException when the callback fires.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.braze.support.BrazeLogger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.sendbird.android.SendBirdException;
import com.ixratia.groundio.android.SingleScreenActivity;
import com.ixratia.groundio.architecture.CurrentScreenState;
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction;

import j$.time.Duration;

import java.util.List;
import java.util.Objects;

public final class CallbackAdapter2 implements InsetsListener, SqlEventStore.CursorFunction, ValueConsumer, Pendable, TaskSuccessContinuation, com.sendbird.android.v0.lpT8, TaskContinuation {
    /**
     * Selects the accept branch: 6, 7, 8 and 9 have their own cases, and any other value falls
     * through to the earnings-week handler.
     */
    public final int kind;
    /**
     * Receiver that every callback forwards to; its runtime type must match the method being
     * invoked.
     */
    public final Object target;

    public CallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final CompatWindowInsets onApplyWindowInsets(View v, final CompatWindowInsets insets) {
        InAppMessageView messageView = (InAppMessageView) (View) target;
        // Insets are applied only the first time; later calls just log, and the same insets object
        // is returned in both cases.
        if (!messageView.hasAppliedWindowInsets()) {
            BrazeLogger.v(InAppViewImpl.TAG, "Calling applyWindowInsets on in-app message view.");
            messageView.applyWindowInsets(insets);
        } else {
            BrazeLogger.d(InAppViewImpl.TAG, "Not reapplying window insets to in-app message view.");
        }
        return insets;
    }

    /**
     * Completes a single-shot emitter from a list-or-error result: an error fails it, a non-empty
     * list succeeds wrapped in an optional, and an empty list succeeds with the shared empty
     * optional, so subscribers never receive an empty list.
     */
    public void D(List list, SendBirdException e) {
        ResultEmitter emitter = (ResultEmitter) target;
        Duration duration = SendBirdChatInteractor.TIMEOUT;
        Preconditions.checkNotNullParameter(emitter, "$emitter");
        // An error wins even if a list was also supplied, and the return keeps a second terminal
        // signal from being sent.
        if (e != null) {
            ((SingleCreate.Emitter) emitter).onError(e);
            return;
        }
        Preconditions.checkNotNullExpressionValue(list, "list");
        if (!list.isEmpty()) {
            RxOptional optional = new RxOptional(list);
            ((SingleCreate.Emitter) emitter).onSuccess(optional);
        } else {
            RxOptional optional = RxOptional.EMPTY;
            ((SingleCreate.Emitter) emitter).onSuccess(optional);
        }
    }

    @Override
    public void subscribeLoadAll(StreamEmitter listener) {
        com.sendbird.android.u1 query = (com.sendbird.android.u1) target;
        Duration duration = SendBirdChatInteractor.TIMEOUT;
        Preconditions.checkNotNullParameter(query, "$this_loadAllObservable");
        LoadAllCallback callback = new LoadAllCallback(listener, query);
        // Locks on the query instance so this call doesn't interleave with other code synchronized
        // on the same object; the callback built above carries the listener and the query.
        synchronized (query) {
            query.F(query.C, query.I, callback);
        }
    }

    @Override
    public Object readCursorRows(Object obj) {
        SqlEventStore store = (SqlEventStore) target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = SqlEventStore.ENCODING;
        Objects.requireNonNull(store);
        // Records each remaining row's int from column 0 and string from column 1 as dropped
        // events with reason MAX_RETRIES_REACHED; nothing is collected, hence the null result.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordDroppedEvents(i, DroppedEventsLog.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        GeoPoint geoPoint = null;
        // The type of obj depends on the branch: a pair, a screen state, a bitmap, a map host or a
        // Long.
        switch (i) {
            case 6:
                RequestObserver requestObserver = (RequestObserver) target;
                Pair3 pair = (Pair3) obj;
                Preconditions.checkNotNullParameter(requestObserver, "this$0");
                RequestInfo request = (RequestInfo) pair.first;
                RequestResult result = (RequestResult) pair.second;
                // The pair is split into request and result, and both are passed to the observer's
                // callback.
                Function2 callback = requestObserver.callback;
                Preconditions.checkNotNullExpressionValue(request, "req");
                callback.invoke(request, result);
                return;
            case 7:
                SingleScreenActivity singleScreenActivity = (SingleScreenActivity) target;
                CurrentScreenState currentScreenState = (CurrentScreenState) obj;
                int initialState = SingleScreenActivity.INITIAL_STATE;
                Objects.requireNonNull(singleScreenActivity);
                if (currentScreenState instanceof CurrentScreenState.Onboarding) {
                    StateHandler<CurrentScreenState> currentScreenNavigator = singleScreenActivity.currentScreenNavigator;
                    // A navigator that hasn't been assigned yet is reported as an uninitialized
                    // property instead of being dereferenced.
                    if (currentScreenNavigator == null) {
                        Preconditions.throwUninitializedProperty("currentScreenNavigator");
                        throw null;
                    }
                    // Onboarding entered while the navigator still shows Splash gets FROM_SPLASH;
                    // onboarding entered from any other state gets DEFAULT.
                    currentScreenNavigator.apply(currentScreenState, Preconditions.areEqual(currentScreenNavigator.current(), CurrentScreenState.Splash.INSTANCE) ? Preconditions2.FROM_SPLASH : ScreenTransitions.DEFAULT);
                } else {
                    StateHandler<CurrentScreenState> currentScreenNavigator = singleScreenActivity.currentScreenNavigator;
                    if (currentScreenNavigator == null) {
                        Preconditions.throwUninitializedProperty("currentScreenNavigator");
                        throw null;
                    }
                    // Every non-onboarding state uses the dialog manager's default transition,
                    // whatever the current screen is.
                    currentScreenNavigator.apply(currentScreenState, DialogManager.DEFAULT_TRANSITION);
                }
                return;
            case 8:
                PurchasesPriceView purchasesPriceView = (PurchasesPriceView) target;
                Bitmap bitmap = (Bitmap) obj;
                Preconditions.checkNotNullParameter(purchasesPriceView, "this$0");
                Bitmap previousBitmap = purchasesPriceView.receiptBitmap;
                // The old bitmap is recycled to free its pixel memory, and the image view is
                // switched to the new bitmap right after, so it stops drawing the recycled one.
                if (previousBitmap != null) {
                    previousBitmap.recycle();
                }
                purchasesPriceView.receiptBitmap = bitmap;
                ImageView imageView = purchasesPriceView.receiptImage;
                imageView.setImageBitmap(bitmap);
                ViewActions.setClickAction(imageView, ReceiptPhotoAction.INSTANCE);
                return;
            case 9:
                MapCameraController mapCameraController = (MapCameraController) target;
                ListenerHost listenerHost = (ListenerHost) obj;
                Preconditions.checkNotNullParameter(mapCameraController, "this$0");
                mapCameraController.map = listenerHost;
                Preconditions.checkNotNullExpressionValue(listenerHost, "googleMap");
                // While tracking, the camera follows location updates and no one-off move is made.
                if (mapCameraController.isTracking) {
                    mapCameraController.observeLocation(listenerHost, false);
                    return;
                }
                GeoPoint position = mapCameraController.getMapController().currentPosition();
                // Without a current position, fall back to the stored location of the city
                if (position == null && mapCameraController.cityName != null) {
                    geoPoint = mapCameraController.preferences.locationFor(mapCameraController.cityName);
                }
                // Whenever a current position exists, geoPoint takes it; the camera moves only if
                // either source produced a point, and otherwise nothing happens.
                if (geoPoint == null) {
                    geoPoint = position;
                }
                if (geoPoint != null) {
                    mapCameraController.moveCameraTo(geoPoint, listenerHost);
                    return;
                }
                return;
            default:
                // The emitted Long is unused: the timer reference is cleared and week navigation
                // is allowed again.
                EarningsWeekNavigator navigator = (EarningsWeekNavigator) target;
                Long l = (Long) obj;
                Preconditions.checkNotNullParameter(navigator, "this$0");
                navigator.pendingTimer = null;
                ActionDispatcher2.dispatch(new EarningsStateAction.SetWeekNavigationAllowing(true));
                return;
        }
    }

    @Override
    public Task then(Object obj) {
        RemoteConfigClient remoteConfig = (RemoteConfigClient) this.target;
        Void unused = (Void) obj;
        Task<ConfigContainer> primaryTask = remoteConfig.primaryCache.load();
        Task<ConfigContainer> secondaryTask = remoteConfig.secondaryCache.load();
        return TaskUtils.whenAll(primaryTask, secondaryTask).continueWithTask(remoteConfig.executor, new ActivationContinuation(remoteConfig, primaryTask, secondaryTask));
    }

    @Override
    public Object then(Task task) {
        return SessionReportingCoordinator.F((SessionReportingCoordinator) this.target, task);
    }
}
