/*
 * Inflates the sign-up layout and hosts a web page in its sign_up_content container. The page gets
 * the web view state only while the store is on the sign-up screen with an onboarding modal; any
 * other screen or modal yields null. bind runs the screen's own bind before the page's, and unbind
 * undoes them in the opposite order.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.signUp.SignUpModalViewState

/**
 * The screen for CurrentScreenState.SignUp: the sign-up web page its modal state carries.
 */
class SignUpScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_sign_up) {

    private val page = WebPageHost(findViewById(R.id.sign_up_content), { state ->
        val signUp = state.currentScreenState as? CurrentScreenState.SignUp
        (signUp?.modalViewState as? SignUpModalViewState.OnBoarding)?.webViewState
    })

    init {
        page.container.addView(page.view)
    }

    override fun bind() {
        super.bind()
        page.bind()
    }

    override fun unbind() {
        page.unbind()
        super.unbind()
    }
}
