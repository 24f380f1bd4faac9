/*
 * Starts the app process and connects its single action store to the middlewares, trackers and
 * listeners it needs. onCreate first reads the process name. A process whose name contains
 * ":upload_logs" only sets up log upload and a Crashlytics log tree. The main process publishes
 * itself through the companion's app field, builds the lazy RuntimeConfig session and
 * AppComponent, and then subscribes handlers on the store one after another. Date formatters are
 * built from string resources at start and rebuilt on every configuration change. Remote config is
 * fetched at start, and each result switches the remote host-config source on or off and may
 * schedule the next fetch.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.support.BrazeLogger.brazelog
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.factories.DefaultInAppMessageViewWrapperFactory
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixratia.groundio.EnvironmentProvider
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction
import com.ixratia.groundio.architecture.queuezone.sheet.QueueZoneSheetAction
import com.ixratia.groundio.architecture.FixSettingsToGoOnlineAction
import com.ixratia.groundio.architecture.logs.ILogAction
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import java.time.Duration
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Both the class and session are open, so a subclass can supply its own RuntimeConfig, and
 * everything built from session uses it.
 */
open class GroundApp : Application() {
    companion object {
        /**
         * Assigned only in the main-process branch of onCreate. Because it is lateinit, reading
         * app, getInstance(), instance or component() before then, or at all in the ":upload_logs"
         * process, throws UninitializedPropertyAccessException.
         */
        lateinit var app: GroundApp
        /**
         * Generated once, when the companion is first initialised in the process. onCreate logs it
         * and sets it as the Crashlytics custom key app_launch_identifier.
         */
        val launchIdentifier: String = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): GroundApp = app
        val instance: GroundApp @JvmName("instance") get() = app
        fun component() = app.coreComponent
    }

    /**
     * The first access builds AppComponent from this and session, so session is built too.
     * settingsComponent, serviceFactory and stateLock all read through it lazily.
     */
    val coreComponent by lazy { AppComponent(this, session) }
    fun component() = coreComponent
    val settingsComponent by lazy { AuthComponent(coreComponent) }
    val serviceFactory by lazy { coreComponent.serviceFactory }
    val stateLock by lazy { coreComponent.stateLock }
    /**
     * Not cached. Each read goes through session.store.value, so the first read of store in
     * onCreate is what builds session.
     */
    val store get() = session.store.value
    /**
     * SettingsStore and ReducerHolder are passed as lazy values, so they are built only if
     * RuntimeConfig asks for them. onCreate assigns SharedPreferencesHolder.context just before
     * the first read of store, and that read is what triggers this block and its preference
     * lookup.
     */
    open val session: RuntimeConfig by lazy {
        RuntimeConfig(
            AppLogger,
            false,
            Duration.ofSeconds(30),
            LocationTimeoutSource(
                fakeGpsPackages = FakeGpsPackages.KNOWN_PACKAGES,
                highlightedPackages = FakeGpsPackages.ENCODED_ENTRIES,
            ),
            ServiceLocator,
            StateLocator,
            HostConfigManager(this),
            RemoteConfigHolder,
            lazy { SettingsStore(this) },
            lazy { ReducerHolder(this) },
            ChatMapper(ChatMapperHolder),
            RemoteConfigProvider(),
            SharedPreferencesHolder.getPreferences().getString(
                "checks_runtime_config",
                null
            )?.let {
                // The JSON stored under "checks_runtime_config" is parsed into
                // ChecksRuntimeConfig. If the key is absent, getString returns null and the elvis
                // falls back to a default ChecksRuntimeConfig().
                JsonHolder.mapper.readFromJsonString(
                    it,
                    ChecksRuntimeConfig::class.java
                )
            } ?: ChecksRuntimeConfig(),
            ConfigChangeDebouncer(this),
        )
    }

    /**
     * The formatters capture resource patterns and a locale at build time, so they are rebuilt
     * here to pick up a changed configuration such as a new locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ErrorReporter.d("App.onConfigurationChanged: %s", newConfig)
        configureDateFormats()
    }

    override fun onCreate() {
        // API 28 and later expose the process name directly. Older versions call the static
        // ActivityThread.currentProcessName through reflection, which is why invoke receives null
        // as its target.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val activityThread = Class.forName("android.app.ActivityThread")
            val declaredMethod = activityThread.getDeclaredMethod("currentProcessName")
            declaredMethod.invoke(null) as String
        }
        // The ":upload_logs" process only initialises log uploading and a Crashlytics tree. It
        // skips the store, session and every subscription below.
        if (processName.contains(":upload_logs")) {
            LogProcessInitializer.init(this)

            // Add Crashlytics tree for logs uploading
            val logger = ErrorReporter
            logger.addTree(LogTree(FirebaseCrashlytics.getInstance()))
        } else {
            // Set first, because later steps in this branch call getInstance(), for example the
            // debug-build check and ItemTracker's context.
            app = this
            SharedPreferencesHolder.context = this
            ActionDispatcher.store = store
            ServiceLocator.hostConfig = session.hostConfigProvider
            // super.onCreate runs only after the static holders, store and host config are in
            // place.
            super.onCreate()
            configureDateFormats()
            // Start the background warm-up task only once
            synchronized(PerformanceMonitor::class.java) {
                if (PerformanceMonitor.future == null) {
                    PerformanceMonitor.future = synchronized(PerformanceMonitor::class.java) {
                        Executors.newCachedThreadPool().submit(PerformanceMonitorTask())
                    }
                }
            }

            // Crashlytics and remote-config log trees, the launch-id key and the
            // uncaught-exception handler are installed only outside instrumentation tests.
            if (!ActionDispatcher.isInstrumentationTest()) {
                val logger = ErrorReporter
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

                // Add Crashlytics tree
                logger.addTree(LogTree(firebaseCrashlytics))

                // Add RemoteTree
                logger.addTree(coreComponent.remoteConfigTree)
                logger.d("sAppLaunchIdentifier=%s", launchIdentifier)
                if (!ActionDispatcher.isInstrumentationTest()) {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("app_launch_identifier", launchIdentifier)
                }
                // Replaces the process-wide default handler with UncaughtHandler only when
                // session.isDebugBuild is false.
                if (!ActionDispatcher.isInstrumentationTest() && !getInstance().session.isDebugBuild) {
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler())
                }
            }
            // The environment is stored as an ordinal under "env_prod" in its own preferences
            // file. When nothing is stored, the default environment's ordinal is used. For
            // example, a stored 2 selects Environment.values()[2], the third declared constant.
            val environmentProvider: EnvironmentProvider = coreComponent.environmentProvider
            val environment: Environment =
                getSharedPreferences("com.ixratia.groundio.EnvironmentProvider", 0)
                    .getInt("env_prod", environmentProvider.defaultEnvironment.ordinal).let {
                        Environment.values()[it]
                    }
            environmentProvider.environment = environment
            // Read after the chosen environment has been assigned to environmentProvider.
            val appId = coreComponent.environmentProvider.config.analytics.appId
            App.adapter = IrMetrics()
            FirebaseAnalytics.getInstance(applicationContext)
            // This check uses coreComponent.config.debug, a different flag from
            // session.isDebugBuild. Outside tests with that flag off, events go to SnowPlowTracker
            // and IpTracker. Otherwise only FeatureTracker is added.
            if (!ActionDispatcher.isInstrumentationTest() && !getInstance().coreComponent.config.debug) {
                Analytics.trackers.add(SnowPlowTracker(this, appId))
                Analytics.trackers.add(IpTracker(this))
            } else {
                Analytics.trackers.add(FeatureTracker)
            }
            LocationPicker.instance = LocationPicker(this, R.string.location_picker_go_to_pin, null)
            session.initializer.invoke()
            // The middleware is subscribed for IntercomAction before start() is called on it.
            val intercomMiddleware = IntercomMiddleware(this)
            store.subscribe<IntercomAction>(intercomMiddleware)
            intercomMiddleware.start()
            // Notification channels exist only from API 26. Android keeps an existing channel when
            // createNotificationChannel is called again with the same id, so repeating this on
            // every launch is allowed. "important" uses high importance and "default" uses low.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importantChannel = NotificationChannel(
                    "important",
                    getString(R.string.channel_important_name),
                    NotificationManager.IMPORTANCE_HIGH,
                )
                importantChannel.description =
                    getString(R.string.channel_important_description)
                notificationManager(this).createNotificationChannel(importantChannel)
                val defaultChannel = NotificationChannel(
                    "default",
                    getString(R.string.channel_default_name),
                    NotificationManager.IMPORTANCE_LOW,
                )
                defaultChannel.description =
                    getString(R.string.channel_default_description)
                notificationManager(this).createNotificationChannel(defaultChannel)
            }
            // Combines a string source, ActionSink, an ordered list of message handlers, feature
            // flags, an error handler and a logging handler. It is subscribed for
            // RemoteMessageAction and only then started.
            val listenerMiddleware = ListenerMiddleware(
                ObservableStringSource(),
                ActionSink,
                listOf(
                    SendbirdPushHandler(
                        ChatNotificationParser(this),
                        SharedPreferencesHolder,
                    ),
                    HostConfigWatcher(),
                    HostConfigMessageHandler(session.hostConfigProvider),
                    ScanTask(
                        this,
                        coreComponent.audioPlayer,
                        CallbackAdapter(AppServices.executor()),
                    ),
                    ExtraHandler(),
                ),
                FeatureFlagsHolder,
                ErrorHandler(),
                LoggingHandler(this),
            )
            store.subscribe<RemoteMessageAction>(listenerMiddleware)
            listenerMiddleware.start()
            // The lambda builds an MdtPresenter from ServiceLocator.driverApiService at the moment
            // DriverStateFeature invokes it, not at registration.
            store.subscribe<NavigationAction>(
                DriverStateFeature { MdtPresenter(ServiceLocator.driverApiService, it) }
            )
            // AppStartHandler is registered on serviceFactory, the same object onLogout stops.
            serviceFactory.subscribe(AppStartHandler)
            // Created, destroyed, paused and resumed only log breadcrumbs. Stopped is the one
            // callback with an effect.
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
                private fun activityName(activity: Activity): String = activity.localClassName

                // bundleToken is the saved instance state. A non-null value in the log shows the
                // activity was re-created from saved state.
                override fun onActivityCreated(activity: Activity, bundleToken: Bundle?) {
                    ErrorReporter.d(
                        "breadcrumb: %s create, icicle=%s", activityName(activity), bundleToken
                    )
                }

                override fun onActivityDestroyed(activity: Activity) {
                    ErrorReporter.d("breadcrumb: %s destroyed", activityName(activity))
                }

                override fun onActivityPaused(activity: Activity) {
                    ErrorReporter.d("breadcrumb: %s paused", activityName(activity))
                }

                override fun onActivityResumed(activity: Activity) {
                    ErrorReporter.d("breadcrumb: %s resumed", activityName(activity))
                }

                // Every activity stop calls stateLock.stop(). If the wait is interrupted, the
                // InterruptedException is logged with the activity name and not rethrown.
                override fun onActivityStopped(activity: Activity) {
                    try {
                        stateLock.stop()
                    } catch (e: InterruptedException) {
                        ErrorReporter.e(e, "on activity %s stopped", activityName(activity))
                    }
                }
            })
            // The shared state is published to MapUtils2 before the subscriptions below, and
            // Braze's wrapper factory calls MapUtils2.instance.
            MapUtils2.sharedState = coreComponent.sharedState
            store.subscribe<GpsAction>(GpsBridge(session.locationClient, this))
            // Takes the argument 1 here. A second UpdateTracker with 0 serves UpdateCheckAction
            // further down.
            store.subscribe<UpdateAction>(UpdateTracker(this, 1))
            store.subscribe<AppLifecycleAction>(
                AppLifecycleMiddleware(
                    context = this,
                    serviceFactory = coreComponent.serviceFactory,
                    itemTracker = ItemTracker(
                        context = getInstance(),
                        location = coreComponent.locationClient,
                        address = AppServices.storage()
                    )
                )
            )
            store.subscribe<FixSettingsToGoOnlineAction>(OpenSettingsMiddleware(this))
            store.subscribe<NotificationAction>(NotificationMiddleware(this))
            store.subscribe<CurrentOrderAction.OpenSupport>(SupportPhoneMiddleware())
            store.subscribe<AutoTimeCheckActionType>(AutoTimeCheckMiddleware(this))
            // These middlewares are subscribed under the broad Action type, unlike the narrowly
            // typed subscriptions around them.
            store.subscribe<Action>(MapSettingsMiddleware(MapSettingsStorage(this)))
            // The lambdas read ServiceLocator.driverApi or driverApiService each time they are
            // invoked, so later changes to ServiceLocator are picked up instead of a value
            // captured here.
            store.subscribe<Action>(HeatmapMiddleware { HeatmapInteractor(it, { ServiceLocator.driverApi }) })
            store.subscribe<Action>(PressureMiddleware { ServiceLocator.driverApiService })
            store.subscribe<Action>(DriverLoadMiddleware { DriverInteractor(ServiceLocator.driverApi, it) })
            store.subscribe<Action>(VehicleMiddleware { ServiceLocator.driverApi })
            store.subscribe<Action>(GoOnlineMiddleware(this, { coreComponent.locationClient }) { ServiceLocator.driverApi })
            store.subscribe<Action>(PreordersMiddleware({ PreordersInteractor({ ServiceLocator.driverApiService }, it) }) {
                PreorderCountPoller(ServiceLocator.driverApiService, it)
            })
            store.subscribe<Action>(PreorderReservationMiddleware { ServiceLocator.driverApiService })
            store.subscribe<CountriesScreenAction>(CountriesPresenter<StoreState>(this))
            store.subscribe<ChangeAction>(PartnerChangeMiddleware { PartnerRepository(ServiceLocator.driverApiService, it) })
            store.subscribe<DriverAction2>(DriverEarningsMiddleware { EarningsInteractor({ ServiceLocator.driverApiService }, it) })
            store.subscribe<com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction>(EarningsWeeksMiddleware { ServiceLocator.driverApiService })
            store.subscribe<DriverAction2>(TaxiPassMiddleware { ServiceLocator.driverApi })
            store.subscribe<DriverAction2>(DriverServicesMiddleware { ServiceLocator.driverApi })
            store.subscribe<StimulationAction>(StimulationsMiddleware { ServiceLocator.driverApiService })
            store.subscribe<LogoutAction>(
                LogoutMiddleware(
                    this,
                    settingsComponent.logoutCleaner,
                    coreComponent.audioPlayer,
                )
            )
            // A separate instance from the UpdateAction subscriber, built with 0 instead of 1.
            store.subscribe<UpdateCheckAction>(UpdateTracker(this, 0))
            store.subscribe<PushAction>(PushHandlerWrapper(PushHandlerHolder(this)))
            // Braze's in-app messages show through the app's view and wrapper factories, and its
            // loggers run as a message's view opens and as it is dismissed.
            BrazeInAppMessageManager.getInstance().apply {
                setCustomInAppMessageViewFactory(InAppMessageViewFactory())
                // Wrapper creation is handed to MapUtils2.instance.createInAppView with every
                // argument passed through unchanged.
                setCustomInAppMessageViewWrapperFactory(object : DefaultInAppMessageViewWrapperFactory() {
                    override fun createInAppMessageViewWrapper(
                        inAppMessageView: View, inAppMessage: IInAppMessage, inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
                        configurationProvider: BrazeConfigurationProvider, openingAnimation: Animation?, closingAnimation: Animation?, clickableInAppMessageView: View?,
                    ) = MapUtils2.instance.createInAppView(
                        inAppMessageView, inAppMessage, inAppMessageViewLifecycleListener, configurationProvider, openingAnimation, closingAnimation, clickableInAppMessageView
                    )
                })
                setCustomInAppMessageManagerListener(object : DefaultInAppMessageManagerListener() {
                    // Both listener overrides only write a log entry. Everything else keeps
                    // DefaultInAppMessageManagerListener's behaviour.
                    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) =
                        brazelog(message = BeforeOpenedLogger)

                    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) =
                        brazelog(message = InAppMessageDismissedLogger)
                })
            }
            // The flag is read once at startup and must be exactly true. A missing, false or
            // non-Boolean entry skips JourneyMiddleware until the next launch.
            if (FeatureFlags.all()["encryptingJourneys"] == true) {
                store.subscribe<JourneyAction>(JourneyMiddleware(JourneyTracker(AppServices.storage())))
            }
            if (!ActionDispatcher.isInstrumentationTest()) {
                // The repository is passed to UploadLogsMiddleware, subscribed for ILogAction, and
                // started only after that subscription. All of this happens only outside
                // instrumentation tests.
                val logRepository = LogRepositoryImpl(
                    context = this,
                    hostConfigProvider = session.hostConfigProvider,
                    environmentProvider = coreComponent.environmentProvider
                )
                store.subscribe<ILogAction>(
                    UploadLogsMiddleware(
                        this,
                        logRepository
                    )
                )
                logRepository.start()
            }
            // The suffix lambda is evaluated whenever the interactor calls it, so it follows the
            // current environment: PROD gives "_prod", and every other environment gives "_dev".
            val chatMiddleware = OrderChatMiddleware(
                SendBirdChatInteractor(
                    this,
                    1,
                    "com.ixratia.groundio.camera",
                    coreComponent.environmentProvider.config.chat.appId,
                    ZoneId.systemDefault(),
                ) {
                    // Suffix of the current environment
                    when (coreComponent.environmentProvider.currentEnvironment()) {
                        Environment.PROD -> "_prod"
                        else -> "_dev"
                    }
                },
                ChatMessageBuffer(),
                getInstance().coreComponent.audioPlayer,
            )
            store.subscribe<Action>(chatMiddleware)
            store.subscribe<Action>(RideOfferMiddleware(this, coreComponent, settingsComponent))
            store.subscribe<OutgoingRideEventAction>(OutgoingRideEventSender())
            store.subscribe<RideScreenAction>(RideStatusMiddleware())
            store.subscribe<CurrentOrderAction.StartNavigation>(NavigationIntentMiddleware(this))
            store.subscribe<QueueZoneSheetAction.QueueItemClicked>(QueueItemClickedHandler(this))
            // The interactor starts only after its middleware is subscribed. The connection
            // handler is added after start.
            chatMiddleware.chatInteractor.start()
            chatMiddleware.chatInteractor.addConnectionHandler(ChatSelectors())
            // distinctUntilChanged drops consecutive equal location values, so
            // CallbackHandler.accept sees only changes.
            locationUpdates(session.locationClient.value, this)
                .distinctUntilChanged()
                .subscribe(CallbackHandler(this, 6)::accept)
            // SessionSelector projects the store state, and SessionObserver is notified only when
            // that projection differs from the previous one.
            store.stateFlow.map(SessionSelector)
                .distinctUntilChanged()
                .subscribe(SessionObserver)
            // fetch starts the first remote-config request. subscribeRemoteConfig then registers
            // the callback that applies results and schedules later fetches.
            session.remoteConfigProvider.fetch()
            subscribeRemoteConfig()
            // PushRegistrar receives only navigate events that pass NavigateEventFilter.
            store.stateFlow.map(NavigateEventSelector)
                .filter(NavigateEventFilter)
                .subscribe(PushRegistrar)
            if (!ActionDispatcher.isInstrumentationTest()) {
                // Host config initialisation is the last step in the main process and runs only
                // outside instrumentation tests.
                HostConfigInitializer.init(this)
            }
        }
    }

    /** After a logout the driver is offline: the connection to dispatch stops. */
    fun onLogout() = serviceFactory.stop()

    /**
     * Each formatter takes its pattern from string resources, so the text follows the current
     * configuration, and its locale from getNonRtlLocale(). Called from onCreate and again from
     * onConfigurationChanged.
     */
    fun configureDateFormats() {
        ActionDispatcher.dayTimeFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.day_time_format),
            getNonRtlLocale()
        )
        ActionDispatcher.dayMonthFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.day_month_format),
            getNonRtlLocale()
        )
        ActionDispatcher.longDateFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.long_date_format),
            getNonRtlLocale()
        )
        ActionDispatcher.mediumDateWithYearFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.medium_date_with_year),
            getNonRtlLocale()
        )
        ActionDispatcher.fullDayAndMonthFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.full_day_and_month),
            getNonRtlLocale()
        )
        // The time format ignores resources: hours 0 to 23 and minutes are each padded to two
        // digits, so 9:05 in the morning prints as "09:05" and 9:05 in the evening as "21:05".
        ActionDispatcher.timeFormatter = DateTimeFormatterBuilder()
            .appendValue(ChronoField.HOUR_OF_DAY, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .toFormatter(getNonRtlLocale())
    }

    /**
     * onCreate calls this once, right after the first fetch is started.
     */
    fun subscribeRemoteConfig() {
        session.remoteConfigProvider.subscribe(::onFetchRemoteConfigDone)
    }

    /**
     * When firebase_enable_host_config is true, the remote configurations are applied as the
     * REMOTE_CONFIG source. When it is false, that source is removed, dropping remote entries
     * applied earlier.
     */
    private fun onFetchRemoteConfigDone(remoteConfig: RemoteConfig) {
        val data = remoteConfig.hostConfigData
        if (data.firebase_enable_host_config) {
            session.hostConfigProvider.enable(
                data.configurations,
                HostConfig.ConfigSource.REMOTE_CONFIG
            )
        } else {
            session.hostConfigProvider.removeFromSource(HostConfig.ConfigSource.REMOTE_CONFIG)
        }
        // Duration.seconds counts whole seconds, so an interval under one second, such as 500 ms,
        // or a negative one schedules nothing. A 15-minute interval posts a fetch after 900000 ms,
        // and its result comes back here to schedule the next one, repeating while the interval
        // stays positive.
        if (data.updateInterval.seconds > 0) {
            // Fetch the remote config again after the configured interval
            MainHandler.postDelayed({
                session.remoteConfigProvider.fetch()
            }, data.updateInterval.toMillis())
        }
    }
}
