/*
 * Support screen built from the view_home_support layout. The FAQ, conversation and upload-logs
 * buttons go to shared listener instances. The view subscribes to the SupportState picked out of
 * ApplicationState by stateLens, and each emitted state refreshes the version text and the
 * controller-call controls. Every time the screen is shown, an analytics event is logged.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.support.SupportState

class HomeSupportView(
        parent: ViewGroup,
        private val stateLens: Function1<ApplicationState, SupportState>
) : LayoutHolder(parent, R.layout.view_home_support, null), StoreBindingHost {

    private val versionText: TextView
    private val callToControllerView: View
    private val currentOrderLabel: View
    private val controllerPhoneText: TextView

    init {
        versionText = findViewById(R.id.home_support_version)
        val faqButton = findViewById<Button>(R.id.home_support_show_faq)
        val conversationButton = findViewById<Button>(R.id.home_support_show_conversation)
        callToControllerView = findViewById(R.id.home_support_call_to_controller)
        currentOrderLabel = findViewById(R.id.home_support_current_order_label)
        controllerPhoneText = findViewById(R.id.home_support_controller_phone)
        val uploadLogsButton = findViewById<Button>(R.id.home_support_upload_logs)

        WindowInsetsHelper.prepare(itemView)

        faqButton.setOnClickListener(FaqClickListener.INSTANCE)

        conversationButton.setOnClickListener(ConversationClickListener.INSTANCE)

        uploadLogsButton.setOnClickListener(UploadLogsClickListener.INSTANCE)

        // The view fields above must already be assigned here, since handleState may run as soon
        // as the first state is observed.
        observeState(this, stateLens, ::handleState)
    }

    private fun handleState(state: SupportState) {
        versionText.text = context.getString(R.string.home_support_version, state.versionName);
        // States other than Ride update only the version text. The order label and phone views
        // keep whatever visibility they had before.
        if (state is SupportState.Ride) {
            currentOrderLabel.visibility = View.VISIBLE
            val phone = state.phone
            controllerPhoneText.visibility = (!phone.isNullOrEmpty()).visibleOrGone()
            callToControllerView.visibility = (!phone.isNullOrEmpty()).visibleOrGone()
            // An empty or null phone hides both views and installs no new click listener, so a
            // listener set by an earlier Ride state stays attached to the hidden view.
            if (!phone.isNullOrEmpty()) {
                controllerPhoneText.text = phone
                callToControllerView.setOnClickListener {
                    DialerUtils.callPhone(it.context, phone)
                }
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Logged on every show, and sent only to the SNOWPLOW analytics source.
        AnalyticsLogger.instance.trackEvent("Help - Open", null, setOf(AnalyticsSource.SNOWPLOW))
    }
}
