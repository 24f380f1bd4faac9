/*
 * Handles onboarding authentication actions. It checks the entered phone number and hands it to
 * the identification listener, sends a four-character PIN to the verifier, requests an autocall,
 * and after successful verification starts the home screen. The constructor builds those three
 * collaborators from factories and gives them callbacks that dispatch results back through
 * ActionDispatcher. Outcomes therefore arrive later as new actions, not as return values. handle
 * returns true only from the GoBackAction branch, when callbacks.goBack() reports it; every other
 * branch acts but returns false. start and stop do nothing.
 */
package unnamed

import com.google.i18n.phonenumbers.NumberParseException
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.popup.PopupActionType
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentifyViaPhoneNumber
import com.ixratia.groundio.architecture.screens.onboarding.authentication.verification.VerificationAction
import com.ixratia.groundio.event.ConnectionState

class AuthenticationMiddleware(
    identificationFactory: (ConnectionListener.ReaderCallback) -> ConnectionListener,
    verificationFactory: (Verifier.Callback) -> Verifier,
    autocallFactory: (AutocallInteractor.Listener) -> AutocallInteractor,
    val callbacks: AuthSessionFactory
) : Middleware2<ModalNavigator, State> {

    val phoneNumberUtil: PhoneNumberHelper
    val identification: ConnectionListener
    val verification: Verifier
    val autocall: AutocallInteractor

    init {
        // The number helper comes from a shared provider, not from the constructor.
        phoneNumberUtil = PhoneNumberUtilProvider.instance()

        val identifyCallbacks = IdentifyCallbacks()
        // IdentifyCallbacks turns identification results into dispatched actions, so nothing
        // returns to this class directly.
        identification = identificationFactory(identifyCallbacks)

        val verificationCallbacks = object : Verifier.Callback {
            override fun onSuccess() {
                // A successful PIN check always reports isSignUp = true with the
                // OnlyLoggedInBeforePhotoConstruction state to the session factory.
                val state = OnlyLoggedInBeforePhotoConstruction
                callbacks.notifyVerified(isSignUp = true, state)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // A verifier error is shown as a simple popup with consumeAction false and travels
                // as ErrorInPinCode.
                val popup = PopupActionType.ShowSimpleMessage(
                    message = errorInfo.message,
                    consumeAction = false,
                )

                ActionDispatcher.dispatch(VerificationAction.ErrorInPinCode(popup))
            }
        }
        verification = verificationFactory(verificationCallbacks)

        // Autocall results are not observed, because the listener overrides nothing.
        autocall = autocallFactory(NoOpAutocallListener())
    }

    override fun handle(action: ModalNavigator, state: State): Boolean {
        // The cast throws ClassCastException if the state is any State other than
        // ApplicationState.
        val applicationState = state as ApplicationState
        var handled = false

        when (val navigatorAction = action as ModalNavigator) {
            is IdentifyViaPhoneNumber -> {
                val source = AnalyticsSource.SNOWPLOW

                // get country and phone number info
                val selectedCountry = applicationState
                    .phoneNumberState?.selected ?: throw IllegalStateException(
                        "Unable to get selected country".toString(),
                    )

                val phoneNumber = applicationState.phoneNumber
                    ?: throw IllegalStateException("Unable to get local phone number".toString())

                // Blank input logs the reason "client:empty_phone" and flags the field without
                // contacting the identification listener.
                if (StringUtils2.isBlank(phoneNumber)) {
                    AnalyticsLogger.logger.logEvent(
                        str = "Onboarding - Identification - Fail",
                        props = eventProperties(mapOf("reason" to "client:empty_phone")),
                        params = source.params(),
                    )

                    ActionDispatcher.dispatch(IdentificationAction.IndicateErrorInPhoneNumber)
                } else {
                    // The country code string is joined directly to the typed digits, with no
                    // separator.
                    var number = selectedCountry.phoneCodeWithPrefix() + phoneNumber

                    // normalize to E.164 when the number can be parsed, otherwise keep it as typed
                    try {
                        // Parsing with an empty region needs the number to carry its own
                        // international prefix. On NumberParseException the joined string is kept
                        // exactly as built.
                        val parsed = phoneNumberUtil.parse(number, "")
                        number = phoneNumberUtil.format(parsed, 1 /* E164 */)
                    } catch (e: NumberParseException) {
                    }

                    // A second parse checks validity. Any exception counts as invalid, so an
                    // unparseable number ends in the invalid branch.
                    val isValid = try {
                        phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(number, null))
                    } catch (e: Exception) {
                        false
                    }

                    if (!isValid) {
                        AnalyticsLogger.logger.logEvent(
                            str = "Onboarding - Identification - Fail",
                            props = eventProperties(mapOf("reason" to "client:invalid_phone")),
                            params = source.params(),
                        )

                        ActionDispatcher.dispatch(
                            IdentificationAction.IndicateErrorInPhoneNumber,
                        )
                    } else {
                        // The normalized number is wrapped in an Observer request, and the result
                        // comes back through IdentifyCallbacks.
                        val requestId = Observer(number = number)
                        identification.onSettings(requestId)
                    }
                }
            }
            is VerificationAction.PinCodeChanged -> {
                // Only a PIN of exactly 4 characters starts verification; shorter or longer input
                // is ignored.
                if (navigatorAction.pinCode.length == 4) {
                    val pinCode = navigatorAction.pinCode
                    // Progress is dispatched before the state check and the verify call, so the UI
                    // shows progress even if the state check then throws.
                    ActionDispatcher.dispatch(VerificationInProgress())

                    val buffer = state.verificationState
                        ?: throw IllegalStateException("Not in verification state".toString())

                    // The verifier needs the access token stored in verification state; its
                    // outcome returns through verificationCallbacks.
                    verification.verify(buffer.accessToken, pinCode)
                }
            }
            VerificationAction.AutocallRequested -> {
                // The autocall uses the phone number kept in verification state and throws if that
                // state is absent.
                val code = state.verificationState
                    ?: throw IllegalStateException("Not in verification state".toString())

                autocall.requestCall(code.phoneNumber)
            }
            is VerificationAction.VerificationSucceeded -> {
                val variations = navigatorAction.variations
                // The connection falls back from the live state to the saved state, and then to
                // DISCONNECTED.
                val connection = state.getConnectionState()
                    ?: state.getSavedConnectionState()
                    ?: ConnectionState.DISCONNECTED
                ActionDispatcher.dispatch(
                    CurrentScreenAction.StartHome(
                        connection = connection,
                        authorizedVariations = VariationsState(variations),
                    ),
                )

                // Home starts first. If storage permission is not granted, a storage-permission
                // sheet follows, carrying whether camera permission was recorded as denied (false
                // when the preference is unset).
                if (state.permissionState.storage != PermissionState2.Granted) {
                    val deniedCamera = SharedPreferencesHolder.instance.preferences()
                        .getBoolean("camera_permission_denied", false)

                    val action = ActionSheetAction.StoragePermission(deniedCamera, false)
                    ActionDispatcher.dispatch(action)
                }
            }
            GoBackAction -> {
                // This is the only branch that can make handle return true.
                handled = callbacks.goBack()
            }
        }
        return handled
    }

    override fun start() {}

    override fun stop() {}

    override fun toString(): String {
        return "AuthenticationMiddleware"
    }
}
