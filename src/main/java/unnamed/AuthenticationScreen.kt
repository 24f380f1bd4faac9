/*
 * Builds the onboarding authentication screen: it shows a phone identification page or a
 * verification page, depending on the authentication state, and fades the toolbar in as the
 * content scrolls. The init block assembles the factories that an AuthenticationMiddleware is
 * given. It registers that middleware with the app store between start and stop. It then
 * subscribes to the authentication slice of state twice: once to switch pages and once to redraw
 * the toolbar.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAutoTimeCheckAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.uilib.components.WheelyToolbarV2

internal class AuthenticationScreen(
    private val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_onboarding_authentication, null), StoreBindingHost {

    val toolbar: WheelyToolbarV2
    /**
     * Fixed to NONE, so every toolbar view model in updateToolbar comes from the NONE mapping.
     */
    private val mode = ToolbarMode.NONE
    private val stateHandler: StateHandler<AuthenticationState>

    init {
        toolbar = findViewById(R.id.onboarding_authentication_toolbar)
        val nestedScrollView: NestedScrollView = findViewById(R.id.onboarding_authentication_nested_scroll)
        val viewStackFrameLayout: ViewStackFrameLayout =
            findViewById(R.id.onboarding_authentication_pages_content)
        // The factory picks a page view by state subtype; the returned handler is what
        // handleChildTypeChanged passes new states to.
        stateHandler = viewStackFrameLayout.setStack { container, state, _ ->
            when (state) {
                is AuthenticationState.Identification -> {
                    PhoneIdentificationView(activity, container)
                }

                is AuthenticationState.Verification -> {
                    VerificationView(container)
                }
            }
        }
        WindowInsetsHelper.prepare(viewStackFrameLayout)
        WindowInsetsHelper.prepare(toolbar)
        val sideOffset =
            MapUtils2.dimenResToPx(nestedScrollView.context, R.dimen.default_element_padding)
        val fadingOffset = MapUtils2.dimenResToPx(
            nestedScrollView.context,
            R.dimen.onboarding_toolbar_fading_height
        )
        // mutate gives the toolbar its own drawable state, so setting alpha to 0 does not also
        // change other views sharing the same background resource.
        toolbar.background = toolbar.background.mutate()
        toolbar.background.alpha = 0
        // The listener gets both pixel offsets and the toolbar, whose background starts fully
        // transparent from the line above.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(
            ToolbarFadeListener(
                nestedScrollView,
                sideOffset,
                fadingOffset,
                toolbar
            )
        )
        WindowInsetsHelper.attachScrollConfig(nestedScrollView, ScrollConfig(true, false))
        val locator = ServiceLocator
        val palette = locator.authApi
        // Rebuilds the string by placing each scrambled char at its listed position
        val length = ScrambledText.positions.size
        // For example, positions [2, 0, 1] with chars a, b, c put a at index 2, b at 0 and c at 1,
        // giving bca; an index that no position names keeps the zero char, and a position outside
        // 0 until length throws.
        val chars = CharArray(length)
        for (index in 0 until length) {
            chars[ScrambledText.positions[index]] = ScrambledText.chars[index]
        }
        // A single KeyMaterial instance is shared by every identification and auth controller that
        // the factories below create.
        val cherry = KeyMaterial(palette, String(chars))
        val createIdentificationController:
                (ConnectionListener.ReaderCallback) -> ConnectionListener =
            { readerCallback: ConnectionListener.ReaderCallback ->
                when {
                    // The map lookup can return null, so == true treats a missing flag like false
                    // and selects IdentificationController; the flag is read on each call, not
                    // once.
                    FeatureFlags.flags()["signUpWeb"] == true -> {
                        RequestAttestationInterceptor(
                            activity,
                            locator.authApi,
                            GroundApp.Companion.getInstance().session.locationClient.value,
                            readerCallback,
                            cherry
                        )
                    }

                    else -> {
                        IdentificationController(
                            activity,
                            locator.authApi,
                            GroundApp.Companion.getInstance().session.locationClient.value,
                            readerCallback,
                            cherry
                        )
                    }
                }
            }
        val createPinVerifier: (Verifier.Callback) -> PinVerifier = { pinCallback: Verifier.Callback ->
            PinVerifier(
                activity,
                locator.authApi,
                locator.tokens,
                pinCallback
            )
        }
        // The argument is ignored; each call builds a fresh AuthController.
        val createAuthController: (Any?) -> AuthController = {
            AuthController(
                activity,
                locator.authApi,
                cherry
            )
        }
        val createSessionFactory =
            AuthSessionFactory(
                GroundApp.Companion.getInstance(),
                locator.tokens,
                locator.driverApi
            )
        // The middleware gets factories rather than instances, and supplies the reader and pin
        // callbacks itself when it calls them.
        val authenticationMiddleware = AuthenticationMiddleware(
            createIdentificationController,
            createPinVerifier,
            createAuthController,
            createSessionFactory
        )
        // Adding on start and removing on stop keeps the middleware in the store only while this
        // screen is started.
        this.lifecycle.addListener(object : LifecycleListener {
            override fun onStart() {
                GroundApp.Companion.getInstance().store
                    .plusAssign(authenticationMiddleware)
            }

            override fun onStop() {
                GroundApp.Companion.getInstance().store
                    .minusAssign(authenticationMiddleware)
            }

            override fun onDestroy() {}
        })
        // Keyed on the state's class, so pages follow changes of subtype, while observeState below
        // has no key and passes each selected state straight to updateToolbar.
        this.observeDistinctState(
            this,
            StateSelectors::toAuthentication,
            { state: AuthenticationState -> state::class },
            ::handleChildTypeChanged
        )
        this.observeState(
            this,
            StateSelectors::toAuthentication,
            ::updateToolbar
        )
    }

    override fun bind() {
        super<LayoutHolder>.bind()
        // Runs after the base binding on every bind, so the auto-time check is dispatched again
        // each time the screen is bound.
        ActionDispatcher2.dispatch(OnboardingAutoTimeCheckAction.CheckAutoTime)
    }

    private fun handleChildTypeChanged(authenticationState: AuthenticationState) {
        stateHandler.apply(authenticationState, StackTransition.DEFAULT)
    }

    private fun updateToolbar(authenticationState: AuthenticationState): WheelyToolbarV2 {
        val viewModel = mode.mapToToolbarViewModel(authenticationState)
        // Each branch sets text, icon and progress together, so that at most one of them is shown;
        // the else branch clears all three.
        when (val actionViewModel = viewModel.toolbarActionViewModel) {
            is ToolbarActionViewModel.Text -> {
                toolbar.actionIcon = null
                toolbar.actionText = toolbar.context.getString(actionViewModel.stringRes)
                toolbar.setProgressVisibility(false)
            }

            is ToolbarActionViewModel.Progress -> {
                toolbar.actionText = null
                toolbar.actionIcon = null
                toolbar.setProgressVisibility(true)
            }

            is ToolbarActionViewModel.Icon -> {
                toolbar.actionText = null
                toolbar.actionIcon =
                    MapUtils2.getDrawableOrThrow(
                        toolbar.context,
                        actionViewModel.drawableRes
                    )
                toolbar.setProgressVisibility(false)
            }

            else -> {
                toolbar.actionText = null
                toolbar.actionIcon = null
                toolbar.setProgressVisibility(false)
            }
        }
        // A null navigationIcon in the view model clears the icon rather than keeping the previous
        // one.
        toolbar.navigationIcon =
            viewModel.navigationIcon?.let { navigationIcon ->
                MapUtils2.getDrawableOrThrow(
                    toolbar.context,
                    navigationIcon
                )
            }
        toolbar.setActionVisibility(viewModel.isActionVisible)
        // Both handlers are replaced on every update, so clicks act on the view model of the
        // latest state.
        toolbar.setOnNavigationIconClick(NavigationCallback(viewModel))
        toolbar.setOnActionClick(ToolbarActionInvoker(viewModel))
        return toolbar
    }
}
