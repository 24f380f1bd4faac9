/*
 * Binds the PIN page's views to the store. Typing and the autocall link dispatch verification
 * actions, and each verification state rewrites the message with the phone number and may clear
 * the code boxes.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.onboarding.authentication.verification.VerificationAction
import com.ixratia.uilib.components.ConfirmCodeInputView

/**
 * The PIN page: the code boxes send each change of the typed PIN, a dropped PIN empties them, and
 * the driver can ask for a call that dictates the PIN.
 */
class VerificationView(container: ViewGroup) :
    LayoutHolder(container, R.layout.view_onboarding_authentication_verification), StoreBindingHost {

    private val message: TextView = findViewById(R.id.authentication_verification_message)
    private val code: ConfirmCodeInputView = findViewById(R.id.authentication_verification_code)

    init {
        // Fires on every change, so a partial PIN is dispatched too.
        code.onValueChangedListener = { dispatch(VerificationAction.PinCodeChanged(it)) }
        findViewById<TextView>(R.id.authentication_verification_autocall).setOnClickListener {
            dispatch(VerificationAction.AutocallRequested)
        }
        observeState(this, StateSelectors::toAuthenticationVerification) { verification ->
            message.text = context.getString(R.string.auth_verification_message, verification.phoneNumber)
            // The emptiness check skips setting the value again while later states still carry
            // dropPinCode.
            if (verification.dropPinCode && code.value.isNotEmpty()) {
                code.value = ""
            }
        }
    }
}
