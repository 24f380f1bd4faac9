/*
 * Hosts the whole app in one activity. onCreate builds the screen stack and the action sheet,
 * popup and toast containers. It then binds action classes to handlers on the app store and
 * subscribes UI consumers to the store's state stream. Lifecycle callbacks, activity results and
 * notification intents become actions sent through ActionDispatcher. A back press goes to the
 * current popup, then to the current action sheet, and only then to GoBackAction.
 */
package com.ixratia.groundio.android

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.ixratia.commons.permission.PermissionResultHandler
import com.ixratia.commons.ui.SwipeDismissFrameLayout
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.support.SupportAction
import com.ixratia.groundio.architecture.support.SupportMessageAction
import unnamed.ActionDispatcher
import unnamed.ActionSheetHandle
import unnamed.ActionSheetNavigator
import unnamed.ActionSheetPresenter
import unnamed.ActionSheetView
import unnamed.ActivityLifecycleAction
import unnamed.ActivitySetup
import unnamed.BackgroundAction
import unnamed.BackgroundActionHandler
import unnamed.BackgroundTaskRunner
import unnamed.CalendarWrapper
import unnamed.ConnectionStateConsumer
import unnamed.CurrentOrderScreen
import unnamed.DeeplinkAction
import unnamed.EnvironmentGuard
import unnamed.GoOnlineActionSheet
import unnamed.GroundApp
import unnamed.HomeScreen
import unnamed.ExternalActionHandler
import unnamed.ExternalActivityEvent
import unnamed.OnboardingScreen
import unnamed.PermissionConfig
import unnamed.PermissionPrompt
import unnamed.PermissionAction
import unnamed.PermissionRequestHandler
import unnamed.PermissionRequestItem
import unnamed.PermissionStateHandler
import unnamed.Popup
import unnamed.Handleable
import unnamed.PopupActionHandler
import unnamed.PopupNavigator
import unnamed.PopupSettings
import unnamed.RideOfferConsumer
import unnamed.RideOfferSelector
import unnamed.ScreenStateConsumer
import unnamed.ScreenStateSelector
import unnamed.SignUpScreen
import unnamed.SplashScreen
import unnamed.StateConsumer
import unnamed.StateHandler
import unnamed.SystemBarController
import unnamed.ToastAction
import unnamed.ToastActionHandler
import unnamed.ToastNotification
import unnamed.ToastNotificationStack
import unnamed.ToastStackConfig
import unnamed.WakeScreenAction
import unnamed.WakeScreenHandler
import unnamed.errorMessage
import unnamed.showToast
import unnamed.togo
import io.reactivex.rxjava3.internal.functions.Functions as StreamCallbacks

class SingleScreenActivity : AppCompatActivity() {

    /**
     * Set in onCreate. Like the other lateinit fields, reading it before onCreate throws.
     */
    lateinit var screenStack: StateHandler<CurrentScreenState>

    /**
     * Its current sheet is closed by a back press before GoBackAction is dispatched.
     */
    lateinit var actionSheetNavigator: ActionSheetNavigator

    lateinit var toastNotificationStack: ToastNotificationStack

    /**
     * showPopup replaces its current popup, and onBackPressed checks that popup first.
     */
    lateinit var popupNavigator: PopupNavigator

    /**
     * Forwards every activity result as a ParserResult action, whatever its request code, so
     * handlers in the store decide what it means.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActionDispatcher.dispatch(
            ExternalActivityAction.ParserResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    public override fun onBackPressed() {
        val popup = popupNavigator.current
        // A popup always consumes the press: a cancelable one is cancelled, a non-cancelable one
        // ignores it, and the sheet and screen are left alone.
        if (popup != null) {
            if (popup.isCancelable)
                popup.cancel()
            return
        }

        // Checked only when no popup is up; closing the sheet also consumes the press.
        val actionSheet = actionSheetNavigator.current as ActionSheetHandle?
        if (actionSheet != null) {
            actionSheet.close()
            return
        }

        // GoBackAction is bound in onCreate to super.onBackPressed, so the platform back behaviour
        // runs only when no popup or sheet is open.
        ActionDispatcher.dispatch(GoBackAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EnvironmentGuard(this).enforce()

        // Lets content draw under the system bars: from API 30 decor fitting is turned off, and
        // below that three layout flags are ORed into the existing bits so that no bit already set
        // is cleared.
        window.apply {
            var flags = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(false)
            } else {
                flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = decorView.systemUiVisibility or flags
            }
        }

        // Built in onCreate from every configured permission handler. It observes this lifecycle
        // and is later passed to PermissionRequestHandler, so the rest of the setup runs inside
        // also.
        PermissionResultHandler(PermissionConfig.handlers.map(::PermissionRequestItem), activityResultRegistry).also { handler ->
            lifecycle.addObserver(handler)
            ActivitySetup.prepare(this)

            // Must run before every findViewById below.
            setContentView(R.layout.activity_single_screen)

            // The stack starts empty. The when has no else branch, so a new CurrentScreenState
            // type needs a screen branch here.
            screenStack = findViewById<ViewStackFrameLayout>(R.id.mdt_main_content)
                .setStack(
                    emptyList(),
                    adapterFunc = { parent, state: CurrentScreenState, _ -> when (state) {
                        CurrentScreenState.Splash -> SplashScreen(parent)
                        is CurrentScreenState.SignUp -> SignUpScreen(this, parent)
                        is CurrentScreenState.Onboarding -> OnboardingScreen(this, parent)
                        is CurrentScreenState.Home -> HomeScreen(this, parent)
                        is CurrentScreenState.CurrentOrder -> CurrentOrderScreen(this, parent)
                    }}
                )

            // One presenter is shared by every generic sheet; only GoOnline states get their own
            // sheet and callback.
            val dialogPresenter = ActionSheetPresenter(this)
            actionSheetNavigator = ActionSheetNavigator(
                findViewById<ViewGroup>(R.id.mdt_dialog_content),
                handler= { parent: ViewGroup, state: ActionSheetState ->
                    when (state) {
                        is ActionSheetState.GoOnline ->
                            GoOnlineActionSheet(this, parent, callback = GoOnlineSheetCallback)

                        else ->
                            ActionSheetView(this, parent, dialogPresenter, ActionSheetCallback)
                    }
                }
            )

            // Popups are attached to the first child of the content root
            val popupParent = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as
                    ViewGroup

            // The cast above needs the layout root to be a ViewGroup, so it depends on
            // setContentView.
            popupNavigator = PopupNavigator(popupParent, PopupSettings()
            )

            toastNotificationStack = ToastNotificationStack(
                ToastStackConfig(),
                findViewById<SwipeDismissFrameLayout>(R.id.app_toasts)
            )

            val store = GroundApp.getInstance().store
            store.bind(this, GoBackAction::class.java, {
                super.onBackPressed()
            })
            store.bind(this, ToastAction::class.java, ToastActionHandler(this))
            store.bind(this, Handleable::class.java, PopupActionHandler(this))
            store.bind(
                this, PermissionAction::class.java,
                PermissionRequestHandler(this, PermissionConfig, handler, PermissionPrompt())
            )
            store.bind(this, PermissionStateAction::class.java, PermissionStateHandler())
            // store.state is read when each event is handled, not when the binding is made.
            ExternalActionHandler(this).let { external -> store.bind(this, ExternalActivityEvent::class.java) { external.handle(it, store.state) } }
            // Tasks run with the main and IO scheduler providers, and a failure is shown as a
            // toast built by errorMessage.
            store.bind(
                this, BackgroundAction::class.java,
                BackgroundActionHandler(BackgroundTaskRunner(this, MainSchedulerProvider, IoSchedulerProvider)){
                    showToast(this, errorMessage(it))
                }
            )
            // The wake-screen action shows this activity over the lock screen and turns the screen
            // on.
            store.bind(this, WakeScreenAction::class.java, WakeScreenHandler { enableShowOverLockScreen() })

            // Each subscription below reads store.stateFlow, leaves errors to RxJava's
            // missing-error callback, ignores completion and is handed to togo with this
            // lifecycle.
            store.stateFlow.map(
                ScreenStateSelector
            )
            .subscribe(
                ScreenStateConsumer(this),
                StreamCallbacks.ON_ERROR_MISSING, StreamCallbacks.EMPTY_ACTION
            )
            .togo(this.lifecycle)
            
            store.stateFlow
                .subscribe(
                    StateConsumer(this),
                    StreamCallbacks.ON_ERROR_MISSING, StreamCallbacks.EMPTY_ACTION
                )
                .togo(this.lifecycle)
            
            // States without a connection state add nothing. distinctUntilChanged passes on only
            // changes, so states that give A, A, B reach the consumer as A, B.
            store.stateFlow
                .flatMap(ConnectionStateMapper(), false, Int.MAX_VALUE)
                .distinctUntilChanged()
                .subscribe(
                    ConnectionStateConsumer(this),
                    StreamCallbacks.ON_ERROR_MISSING, StreamCallbacks.EMPTY_ACTION
                )
                .togo(this.lifecycle)
            
            // There is no distinctUntilChanged here, so every state carrying an offer reaches
            // RideOfferConsumer, including an unchanged one.
            store.stateFlow
                .flatMap(RideOfferStateMapper(), false, Int.MAX_VALUE)
                .map(RideOfferSelector)
                .subscribe(
                    RideOfferConsumer(this),
                    StreamCallbacks.ON_ERROR_MISSING, StreamCallbacks.EMPTY_ACTION
                )
                .togo(this.lifecycle)

            // The window style is reapplied only when sheetTypeFor gives a result different from
            // the one for the previous state.
            store.stateFlow
                .map(systemBarsController::sheetTypeFor)
                .distinctUntilChanged()
                .subscribe(
                    { systemBarsController.applyWindowStyle(this, it) },
                    StreamCallbacks.ON_ERROR_MISSING, StreamCallbacks.EMPTY_ACTION
                )
                .togo(this.lifecycle)

            // Runs after the store bindings exist; later intents come through onNewIntent.
            handleNotificationIntent(intent)
        }
    }

    /**
     * Like the other lifecycle callbacks, calls super first and then dispatches the matching
     * ActivityLifecycleAction.
     */
    override fun onPostResume() {
        super.onPostResume()
        ActionDispatcher.dispatch(ActivityLifecycleAction.PostResumed)
    }

    override fun onResume() {
        super.onResume()
        ActionDispatcher.dispatch(ActivityLifecycleAction.Resumed)
        // Braze's in-app messages show in this activity while it is in front.
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        // The support message count is refreshed on every resume.
        ActionDispatcher.dispatch(SupportMessageAction.UpdateCount)
    }

    override fun onPause() {
        super.onPause()
        ActionDispatcher.dispatch(ActivityLifecycleAction.Paused)
        // Undoes the registration made in onResume.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    }

    override fun onStart() {
        super.onStart()
        ActionDispatcher.dispatch(ActivityLifecycleAction.Started)
    }

    override fun onStop() {
        super.onStop()
        ActionDispatcher.dispatch(ActivityLifecycleAction.Stopped)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    @SuppressLint("NewApi")
    fun enableShowOverLockScreen() {
        // From API 27 the activity itself is set to show when locked and turn the screen on; below
        // that only the turn-screen-on window flag is added.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }

    /**
     * Acts only when open_from_notification is true. open_screen 0 shows the support conversation,
     * 1 sends the current-order default action, and 2 reads open_screen_deeplink, where only
     * settings and profile map to actions. Any other value, including -1 for a missing extra,
     * dispatches nothing. For example, 2 with profile dispatches DeeplinkAction.OpenProfile.
     */
    fun handleNotificationIntent(intent: Intent) {
        if (intent.getBooleanExtra("open_from_notification", false)) {
            when (intent.getIntExtra("open_screen", -1)) {
                0 ->
                    SupportAction.ShowConversation

                1 ->
                    CurrentOrderAction.DefaultHandler

                2 -> when (intent.getStringExtra("open_screen_deeplink")) {
                    "settings" ->
                        DeeplinkAction.OpenSettings
                    "profile" ->
                        DeeplinkAction.OpenProfile
                    else -> null
                }
                else -> null
            }?.also { action ->
                ActionDispatcher.dispatch(action)
            }
        }
    }

    /**
     * Only one popup is kept: the current one is dismissed, then the request type picks the
     * factory method, which builds the new popup in the navigator's container.
     */
    fun showPopup(popup: Popup.Request) {
        val navigator = popupNavigator

        navigator.current?.dismiss(false)

        val newPopup = when(popup) {
            is Popup.Request.Titled -> navigator.factory.createTitled(popup.title, navigator.container, popup.text)
            Popup.Request.Empty -> navigator.factory.createEmpty(navigator.container)
            is Popup.Request.Detailed -> navigator.factory.createDetailed(popup.title, popup.text, popup.action, navigator.container)
            is Popup.Request.Dialog -> navigator.factory.createDialog(popup.title, popup.text, popup.primary, popup.secondary, navigator.container)
        }
        // Set as current before it is shown, so a back press already sees it; the navigator then
        // subscribes to its events.
        navigator.current = newPopup
        newPopup.show(true)
        newPopup.events.subscribe(navigator)
        // Re-applies the current system bar style to the window without animation
        ((systemBarsController.value as CalendarWrapper).value as SystemBarController).update(window, false)
    }

    /**
     * Starts showing only when this toast is the only item in the queue and none is current. With
     * another toast on screen, size is 1 but current is set, so the new toast waits in the queue.
     */
    fun enqueueToast(toast: ToastNotification) {
        val toastNotificationStack = toastNotificationStack

        toastNotificationStack.queue.addLast(toast)

        if (toastNotificationStack.queue.size == 1 && toastNotificationStack.current == null)
            toastNotificationStack.show()
    }

    /**
     * Initialized at construction, before onCreate, so the system-bar subscription and showPopup
     * can use it.
     */
    val systemBarsController = CalendarWrapper(9)
}
