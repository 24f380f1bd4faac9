/*
 * Shows the onboarding phone-number screen and keeps it in step with the state store. The init
 * block builds the legal footer, sends clicks and edits out as dispatched actions, and registers
 * observers that toggle the country picker, tint the field on error and apply the selected
 * country. The country observer also creates the PhoneFormatter kept in textWatcher, which the
 * edit mapper uses on each typed number, so a country must be applied before edits are mapped.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction
import com.ixratia.uilib.components.Cell
import com.ixratia.uilib.components.EditTextCell

class PhoneIdentificationView(
    activity: Activity,
    coordinator: ViewGroup,
) : BaseScreen(coordinator, R.layout.view_onboarding_authentication_identification, null), StoreBindingHost {

    /**
     * Assigned only in the selected-country observer; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textWatcher: PhoneFormatter

    private val countryCodeView: TextView = rootView.findViewById(R.id.lead_phone_country_code)

    private val phoneNumberField = rootView
        .findViewById<EditTextCell>(R.id.authentication_identification_phone_number)
        .editText

    private val countrySelectionCell: Cell =
        rootView.findViewById(R.id.authentication_identification_country_selection)

    private val phoneNumberUtil = PhoneNumberUtilProvider.getPhoneNumberUtil()

    /**
     * Supplies a factory for the country picker view, built in the activity's dialog content
     * container and shown or hidden through setVisible.
     */
    private val countrySelectionVisibility = AnimatedViewController(
        lifecycle = lifecycle,
        viewFactory = { PhoneCountrySelectionView(activity, activity.findViewById(R.id.mdt_dialog_content)) }
    )

    init {
        rootView.findViewById<TextView>(R.id.footer_text).apply {
            movementMethod = LinkMovementMethod.getInstance()
            val linkTextColor = ColorCompat.Impl.getColor(context, R.color.text_secondary)
            setLinkTextColor(linkTextColor)
            text = TextSpanBuilder().apply {
                append(resources.getString(R.string.legal_info_text_prefix))
                append(" ")
                pushSpan(TermsSpan())
                append(context.getString(R.string.legal_info_terms))
                applyTopSpan()
                append(" ")
                append(context.getString(R.string.legal_info_and))
                // A non-breaking space keeps the word before the privacy link on the same line as
                // the link.
                append("\u00A0")
                pushSpan(PrivacyPolicySpan())
                append(context.getString(R.string.legal_info_privacy))
                applyTopSpan()
                append(".")
            }.build()
        }

        rootView.findViewById<Cell>(R.id.authentication_identification_country_selection)
            .setOnClickListener {
                onCountrySelectionClick()
            }

        with(phoneNumberField) {
            // The field does not save or restore its own text, so its content comes from the bound
            // state.
            isSaveEnabled = false
            setOnEditorActionListener { _, _, _ -> onEditorAction() }
        }

        // Each edit is formatted with the current country's formatter before being dispatched as
        // PhoneNumberChanged, and the selector reads the stored number back.
        bindEditText(
            stateScope = this,
            view = phoneNumberField,
            selector = StateSelectors::toAuthenticationIdentificationNumber,
            mapper = {
                val formattedNumber = textWatcher.format(it)
                IdentificationAction.PhoneNumberChanged(formattedNumber)
            }
        )

        // Reacts only when the country selection state changes, and shows the picker while that
        // state is non-null.
        observeDistinctState(
            stateScope = this,
            selector = StateSelectors::toAuthenticationIdentification,
            mapper = { it.countrySelectionState },
            action = ::updateCountrySelectionViewVisibility
        )

        observeState(
            stateScope = this,
            selector = { StateSelectors.toAuthenticationIdentification(it)?.hasErrorInPhoneNumber },
            action = ::updateErrorState
        )

        // The selector yields null until both a selected country and a number exist. The mapper
        // keys on the country alone, so the action reruns when the country changes, not on each
        // keystroke.
        observeDistinctState(
            stateScope = this,
            selector = { state ->
                val selectedCountry = StateSelectors.countries(state)
                    ?.selected
                val phoneNumber = StateSelectors.toAuthenticationIdentificationNumber(state)
                if (selectedCountry != null && phoneNumber != null) {
                    Pair(selectedCountry, phoneNumber)
                } else {
                    null
                }
            },
            mapper = { it.first },
            action = { selectedCountryWithNumber ->
                val countryInfo = selectedCountryWithNumber.first
                val phoneNumber = selectedCountryWithNumber.second

                countryCodeView.text = countryInfo.phoneCodeWithPrefix()
                val phoneFormatter = PhoneFormatter(countryInfo.code, phoneNumberUtil)
                    .also { textWatcher = it }
                val formattedNumber = phoneFormatter.format(phoneNumber)
                with(countrySelectionCell) {
                    title = countryInfo.name
                }
                with(phoneNumberField) {
                    // Reformats the number for the new country, moves the cursor to the end and
                    // opens the keyboard.
                    setText(formattedNumber)
                    setSelection(length())
                    showKeyboard()
                }
            }
        )

    }

    private fun onCountrySelectionClick() {
        ActionDispatcher.dispatch(CountrySelectionAction.Show)
    }

    private fun onEditorAction(): Boolean {
        // Returning false leaves the IME action unconsumed, so the platform's default handling
        // still runs.
        return false
    }

    private fun updateErrorState(hasError: Boolean) {
        // On error the field gets the error tint, and its cursor moves to the end as it takes
        // focus. Otherwise the default edit-text tint list is restored if it resolves.
        if (hasError) {
            with(phoneNumberField) {
                val tint = ColorCompat.Impl.getColor(context, R.color.onboarding_control_color_error)
                supportBackgroundTintList = ColorStateList.valueOf(tint)
                setSelection(length())
                requestFocus()
            }
        } else {
            with(phoneNumberField) {
                ColorCompat.getColorStateList(context, R.color.abc_tint_edittext)?.also {
                    supportBackgroundTintList = it
                }
            }
        }
    }

    private fun updateCountrySelectionViewVisibility(identification: AuthenticationState.Identification) {
        // The picker is visible exactly while the identification state holds a country selection
        // state.
        countrySelectionVisibility.setVisible(identification.countrySelectionState != null)
    }

    override fun bind() {
        // Logs the screen-open analytics event after the base binding.
        super.bind()
        AnalyticsLogger.instance.logEvent("Onboarding - Identification - Open", null, setOf(AnalyticsSource.SNOWPLOW))
    }
}
