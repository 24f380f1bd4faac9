/*
 * Runs as an Android service that keeps a partial wake lock, plugs a set of typed middlewares into
 * the app store and drives background streams while it is alive. onCreate registers each
 * middleware and pushes a matching teardown lambda into stopListenersActions. It also schedules
 * the watchdog alarm once per process and starts a periodic tick, a one-off ServiceTask and a
 * connection-state subscription. onStartCommand reads an int command from the intent extra.
 * onDestroy undoes the setup, releases the wake lock and clears both stored token slots.
 */
package com.ixratia.groundio.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.ConnectionChange
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.reminder.StopCurrentReminderAction
import com.ixratia.groundio.architecture.screens.currentorder.RideAction
import com.ixratia.groundio.architecture.websocket.QueueOutgoingMessagesAction
import com.ixratia.groundio.architecture.websocket.WebSocketAction
import com.ixratia.groundio.event.ConnectionState
import java.time.Duration
import unnamed.ActionDispatcher
import unnamed.AirportQueueMapper
import unnamed.ApiAction
import unnamed.ApiMiddleware
import unnamed.ApiRequest
import unnamed.ApiRequestHandler
import unnamed.AppComponent
import unnamed.AuthComponent
import unnamed.LocationSpoofDetector
import unnamed.AppSchedulers
import unnamed.CallableSingle
import io.reactivex.rxjava3.internal.functions.Functions as Callbacks
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import unnamed.ConnectionChangeMiddleware
import unnamed.ConnectionStateCallback
import unnamed.CreateStream
import unnamed.Disposables
import unnamed.GpsCheckCallable
import unnamed.GpsStateConsumer
import unnamed.GpsStatusCallback
import unnamed.GroundApp
import com.ixratia.groundio.service.HostsProvider
import unnamed.JustStream
import unnamed.AppObserver
import unnamed.LocationProvider
import unnamed.LocationMessageSender
import unnamed.ErrorReporter
import unnamed.MapStream
import unnamed.MessageReceivedMiddleware
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import unnamed.PermissionMiddleware
import unnamed.QueueSettingsMiddleware
import unnamed.ReminderAction
import unnamed.ReminderMiddleware
import unnamed.RequestExecutor
import unnamed.RideInfoMiddleware
import unnamed.RideStateReader
import unnamed.GpsStatusSource
import unnamed.ServiceTask
import unnamed.MdtComponent
import unnamed.SharedLambda
import unnamed.SoundAction
import unnamed.SoundMiddleware
import unnamed.StateSelectors
import unnamed.Stream
import unnamed.StreamHooks
import unnamed.TimeSyncAction
import unnamed.TimeSyncMiddleware
import unnamed.TypedMiddleware
import unnamed.Watchdog
import unnamed.plusAssign
import java.util.concurrent.TimeUnit

/**
 * Handles all MDT related business logic.
 *
 * Connects MDT with GPS location and the location service.
 */
class MdtService : Service() {

    /**
     * Resolved on first access from GroundApp.instance, so the application object must already be
     * set up when the service first touches it.
     */
    val component: AppComponent by lazy {
        GroundApp.instance.coreComponent
    }

    /**
     * Used only to build PermissionMiddleware in onCreate.
     */
    private val appState: AuthComponent by lazy {
        GroundApp.instance.settingsComponent
    }

    /**
     * Built once per service instance over the core component; it supplies the ride info
     * processor, API client, config provider and the task listenable/listener pair.
     */
    val rideViewModel: MdtComponent by lazy {
        MdtComponent(component)
    }

    /**
     * Created lazily; onCreate acquires it with no timeout and onDestroy releases it, so the CPU
     * stays awake for the whole service lifetime.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "com.example.groundio:mdtservicelock"
        )
    }

    /**
     * Holds the subscriptions and the scheduled task started in onCreate and onStartCommand;
     * disposed once in onDestroy.
     */
    private val serviceDisposables: Disposables =
        Disposables()

    /**
     * Kept apart from serviceDisposables so location subscriptions made by startLocationTracking
     * are disposed on their own in onDestroy.
     */
    private val locationDisposables: Disposables =
        Disposables()

    /**
     * One teardown lambda per registered middleware, appended in registration order; onDestroy
     * runs them in that order and then clears the list.
     */
    private val stopListenersActions = ArrayList<() -> Unit>()

    private var started = false

    companion object {

        /**
         * Sends the logout command to the service.
         */
        @JvmStatic
        fun logout(context: Context) {
            // Command 3 matches the logout branch in onStartCommand, which dispatches
            // WebSocketAction.Logout.
            val intent = Intent(context, MdtService::class.java)
                .putExtra("groundio.intent.extra.COMMAND", 3)
            context.startService(intent)
        }
    }

    fun startLocationTracking() {
        val locationClient = component.locationClient

        // GPS provider on/off changes go to AppObserver, and location updates go to
        // LocationMessageSender.
        locationDisposables += locationClient.observeProviderEnabled(LocationProvider.Gps)
            .subscribe(AppObserver)

        locationDisposables += locationClient.observeLocation()
            .subscribe(LocationMessageSender)

        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        // Wraps GpsStatusSource, built on the system LocationManager, in a created stream passed
        // through the assembly hooks; GpsStatusCallback receives this service.
        val gpsStatusChanges = StreamHooks.onAssembly(CreateStream(GpsStatusSource(locationManager)))

        locationDisposables += gpsStatusChanges.subscribe(GpsStatusCallback(this))
    }

    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        super.onCreate()
        ErrorReporter.info("breadcrumb: Service onCreate")

        // Acquire without timeout, hence the lint suppression; the single matching release is in
        // onDestroy.
        wakeLock.acquire()

        // Each middleware is registered in the store and unregistered again in onDestroy.
        val permissionMiddleware = PermissionMiddleware(applicationContext, component, appState)
        // Each teardown removes a newly built TypedMiddleware with the same action class and
        // instance, so removal relies on TypedMiddleware equality over those two values.
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(PermissionStateAction::class.java, permissionMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            permissionMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(PermissionStateAction::class.java, permissionMiddleware))
        }

        val rideInfoMiddleware = RideInfoMiddleware(component.rideStorage, rideViewModel.rideInfoProcessor)
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(RideAction.RideInfo::class.java, rideInfoMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            rideInfoMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(RideAction.RideInfo::class.java, rideInfoMiddleware))
        }

        val soundMiddleware = SoundMiddleware()
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(SoundAction::class.java, soundMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            soundMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(SoundAction::class.java, soundMiddleware))
        }

        val reminderMiddleware = ReminderMiddleware(this, component.reminderStorage)
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(ReminderAction::class.java, reminderMiddleware)
        )
        // Of the middlewares registered here, only this one is started explicitly; its teardown
        // stops it before removing it.
        reminderMiddleware.start()
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            reminderMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(ReminderAction::class.java, reminderMiddleware))
        }

        // Builds one handler per API call; the last argument reads
        // GroundApp.instance.coreComponent each time it is invoked rather than capturing
        // component.
        val createRequestHandler: (ApiRequest.Call) -> ApiRequestHandler = { call ->
            ApiRequestHandler(call, component.dataCache, { GroundApp.instance.coreComponent })
        }
        val requestExecutor = RequestExecutor(rideViewModel.apiClient, rideViewModel.configProvider)
        // Shares component.dataCache with the handlers it creates, the same cache instance that
        // onMessageReceived below invalidates.
        val apiMiddleware = ApiMiddleware(createRequestHandler, requestExecutor, component.dataCache)
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(ApiAction::class.java, apiMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            apiMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(ApiAction::class.java, apiMiddleware))
        }

        // Any incoming websocket message invalidates the data cache.
        val onMessageReceived = {
            component.dataCache.invalidate()
        }
        val messageReceivedMiddleware = MessageReceivedMiddleware(onMessageReceived)
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(WebSocketAction.MessageReceived::class.java, messageReceivedMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            messageReceivedMiddleware.stop()
            middlewares.items.remove(
                TypedMiddleware(WebSocketAction.MessageReceived::class.java, messageReceivedMiddleware)
            )
        }

        val location = component.locationClient
        val tokenStorage = component.tokenStorage
        // The callback lets the middleware stop and unregister itself; the teardown lambda below
        // repeats the stop and remove during onDestroy.
        val connectionMiddleware = ConnectionChangeMiddleware(location, tokenStorage) { middleware ->
            val middlewares = GroundApp.instance.store.middlewares
            middleware.stop()
            middlewares.items.remove(TypedMiddleware(ConnectionChange::class.java, middleware))
        }
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(ConnectionChange::class.java, connectionMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            connectionMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(ConnectionChange::class.java, connectionMiddleware))
        }

        val rideStateReader = RideStateReader(component.rideStorage)
        // Reads tokenStorage.second on every call, so TimeSyncMiddleware sees the current token,
        // including null after onDestroy clears it.
        val tokenProvider = { component.tokenStorage.second }
        val timeSyncMiddleware = TimeSyncMiddleware(rideStateReader, tokenProvider, component.clock)
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(TimeSyncAction::class.java, timeSyncMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            timeSyncMiddleware.stop()
            middlewares.items.remove(TypedMiddleware(TimeSyncAction::class.java, timeSyncMiddleware))
        }

        val queueSettingsMiddleware = QueueSettingsMiddleware()
        GroundApp.instance.store.middlewares.items.add(
            TypedMiddleware(QueueOutgoingMessagesAction.ChangeSettings::class.java, queueSettingsMiddleware)
        )
        stopListenersActions.add {
            val middlewares = GroundApp.instance.store.middlewares
            queueSettingsMiddleware.stop()
            middlewares.items.remove(
                TypedMiddleware(QueueOutgoingMessagesAction.ChangeSettings::class.java, queueSettingsMiddleware)
            )
        }

        // Schedules the watchdog alarm only once.
        if (!Watchdog.scheduled) {
            // Set before scheduling so later onCreate calls in the same process skip this block.
            Watchdog.scheduled = true
            val context: Context = this
            // Fires 60 000 ms after now on the elapsed-realtime clock, which keeps counting during
            // sleep; ELAPSED_REALTIME_WAKEUP wakes the device when it fires.
            val startAt = SystemClock.elapsedRealtime() + Duration.ofSeconds(60).toMillis()

            // From API 31 a PendingIntent must declare its mutability, so it is marked immutable
            // there; older versions pass no flags.
            val pendingIntentFlags =
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0

            // Request code 0 plus the explicit intent to WatchdogNotificationReceiver identify the
            // broadcast the alarm sends.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0, Intent(this, WatchdogNotificationReceiver::class.java),
                pendingIntentFlags
            )

            (context.getSystemService(ALARM_SERVICE) as AlarmManager)
                .setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, startAt, pendingIntent)
        }

        // Ticks on the io scheduler with the initial delay and the period both set to
        // AUTO_TIME_INTERVAL. If that interval were 30 s, ticks would arrive at 30 s, 60 s, 90 s
        // and so on. Each tick is mapped by AirportQueueMapper, and the result is delivered on the
        // main thread to SharedLambda.accept.
        val io = AppSchedulers.io()
        val interval = LocationSpoofDetector.AUTO_TIME_INTERVAL
        serviceDisposables += MapStream(
            Stream.interval(
                interval.toMillis(),
                interval.toMillis(),
                TimeUnit.MILLISECONDS, io
            ),
            AirportQueueMapper(this, 2)
        )
            .subscribeOn(io)
            .observeOn(AppSchedulers.main())
            .subscribeWith(LambdaObserver(
                SharedLambda(this, 11)::accept,
                Callbacks.ON_ERROR_MISSING,
                Callbacks.EMPTY_ACTION,
                Callbacks.emptyConsumer()
            ))

        // The listenable is connected before the listener starts; onDestroy disconnects it and
        // then stops the listener.
        rideViewModel.taskListenable.connect()
        rideViewModel.taskListener.start()

        // Runs ServiceTask once on an io worker; the returned disposable lets onDestroy cancel it
        // if it has not run yet.
        serviceDisposables.add(io.createWorker().schedule(ServiceTask(this)))

        // For each store state, the connection state comes from the primary selector, then the
        // fallback, and then becomes DISCONNECTED only when the screen's class is exactly
        // Onboarding. Otherwise nothing is emitted. distinctUntilChanged means that states
        // yielding A, A, nothing, DISCONNECTED reach ConnectionStateCallback as A then
        // DISCONNECTED.
        serviceDisposables += GroundApp.instance.store.stateFlow
            .flatMap(
                { state: ApplicationState ->
                    val connectionState = StateSelectors.connectionState(state)
                        ?: StateSelectors.fallbackState(state)
                        ?: if (state.currentScreenState.javaClass == CurrentScreenState.Onboarding::class.java) {
                            ConnectionState.DISCONNECTED
                        } else {
                            null
                        }

                    connectionState?.let { StreamHooks.onAssembly(JustStream(it)) } ?: Stream.empty()
                }, false, Int.MAX_VALUE
            )
            .distinctUntilChanged()
            .subscribeWith(LambdaObserver(
                ConnectionStateCallback(this),
                Callbacks.ON_ERROR_MISSING,
                Callbacks.EMPTY_ACTION,
                Callbacks.emptyConsumer()
            ))
    }

    override fun onDestroy() {
        super.onDestroy()

        ErrorReporter.info("breadcrumb: Service onDestroy")

        // Cancels the watchdog alarm scheduled in onCreate.
        Watchdog.cancel(this)

        // Stops the tick, the task and the connection-state subscription before the middlewares
        // are torn down.
        serviceDisposables.dispose()

        // Stops and unregisters every middleware added in onCreate; clearing the list afterwards
        // prevents any teardown from running twice.
        stopListenersActions.forEach { action -> action.invoke() }
        stopListenersActions.clear()

        // Balances the single acquire in onCreate.
        wakeLock.release()

        locationDisposables.dispose()

        stopForeground(true)

        ActionDispatcher.dispatch(StopCurrentReminderAction)

        rideViewModel.taskListenable.disconnect()

        rideViewModel.taskListener.stop()

        // Clears both token slots, so any later read through tokenProvider yields null.
        val tokenStorage = component.tokenStorage
        tokenStorage.first = null
        tokenStorage.second = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Intents without the extra read as 0 and fall through to the unknown-command branch.
        val command = intent.getIntExtra("groundio.intent.extra.COMMAND", 0)

        ErrorReporter.info(
            "breadcrumb: service handleCommand: %s",
            command
        )

        when (command) {
            // Checks the GPS state off the main thread and handles the result on it.
            2 -> {
                // Read synchronously on the calling thread before the callable runs, and handed to
                // the consumer together with the callable's result.
                val gpsEnabled = component.locationClient.checkProviderEnabled(LocationProvider.Gps)

                serviceDisposables += CallableSingle(GpsCheckCallable(this))
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AppSchedulers.main())
                    .subscribe(GpsStateConsumer(gpsEnabled, this), Callbacks.ON_ERROR_MISSING)
            }

            // Logout command, sent by logout().
            3 -> {
                ActionDispatcher.dispatch(WebSocketAction.Logout)
            }

            else -> {
                ErrorReporter.error("Unknown command: %s", command)
            }
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
        // intents are pending.
        return START_NOT_STICKY
    }
}
