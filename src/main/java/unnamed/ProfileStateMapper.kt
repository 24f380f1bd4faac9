/*
 * Builds the driver's profile screen state from a Driver and its connection state. It formats the
 * partner-change title and decides which banking rows are visible.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.event.ConnectionState
import java.time.ZoneId
import unnamed.ActionDispatcher.dayMonthFormatter

class ProfileStateMapper(
    private val serviceTagMapper: TagMap,
    val context: Context
) {
    /**
     * This is resolved once at construction, so context must already give colours when the mapper
     * is created.
     */
    private val greyColor: Int = context.getColorRes(R.color.grey_450)

    /**
     * With a transfer request, the title includes the partner name and left_at formatted in GMT.
     * Without one, it falls back to the plain title.
     */
    fun partnerChangeTitle(transferRequest: TransferRequest?) =
        transferRequest
            ?.let {
                context.getString(R.string.home_profile_settings_partner_change_title_with_date,
                    it.partner.name,
                    it.left_at.atZone(ZoneId.of("GMT")).format(dayMonthFormatter)
                )
            }
            ?: context.getString(R.string.home_profile_settings_partner_change_title)

    /**
     * This is a member extension, so callers need the mapper as a receiver, for example
     * with(mapper) { driver.toProfileState(state) }.
     */
    fun Driver.toProfileState(state: ConnectionState): ProfileState {
        // offline feeds the service tags and degraded, and its inverse goes to the vehicle
        // profile.
        val offline = state.isOffline
        return ProfileState(
            phone = normalizePhone(phone).orEmpty(),
            email = email.orEmpty(),
            services = serviceTags(greyColor, serviceTagMapper, offline),
            degraded = offline,
            allServices = driverServices().sortedWith(AssistantFirstComparator()),
            bankCardVisible = if (country_code?.let { CountryCodes.isRU(it) } == true) {
                FeatureFlags.flags["bankCard"] == true
            } else {
                isBankingAvailable()
            },
            bankAccountVisibility = isBankingAvailable() && Driver.DocumentType.BANK_ACCOUNT in document_types,
            partnerName = partner?.name,
            partnerChangeText = partnerChangeTitle(driver_transfer_request),
            partnerChangePending = driver_transfer_request?.status == TransferRequest.Status.PENDING,
            vehicle = vehicle?.let { VehicleProfile(it.model, null, null, !offline) }
        )
    }
}
