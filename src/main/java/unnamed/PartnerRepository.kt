/*
 * Puts a driver API service behind the ProfileApi interface. Each call starts an Rx request, moves
 * its outcome to the main thread and adds the subscription to one shared set. Partner search
 * results go to the optional listener. Transfer deletion and transfer posting report a Result
 * through the callback the caller supplies. logout clears the shared set of subscriptions.
 */
package unnamed

import com.ixratia.groundio.R
import java.util.Objects

class PartnerRepository(
    private val mdtApi: DriverApiService,
    private val listener: ProfileApi.EventListener?
) : ProfileApi {
    /**
     * Holds the subscription from every request this repository starts, so logout can clear them
     * together.
     */
    private val subscriptions = Subscriptions()

    override fun saveToken(query: String, info: SignInfo?) {
        // Callbacks run on the main thread; a null listener silently drops both result and error.
        RxHelpers
            .addTo(
                subscriptions,
                mdtApi.searchPartners(query, info)
                    .observeOn(AppSchedulers.main())
                    .subscribe(
                        { result -> listener?.onChanged(result.partner, result.searched_by) },
                        { error ->
                            // Only a partner that is not found reaches the listener; other errors are dropped.
                            if (ErrorMapper2.toApiError(error)?.statusCode() == 404) {
                                listener?.onError(SupportMessage(titleId = R.string.home_profile_settings_partner_not_found_error))
                            }
                        }
                    )

            )
    }

    override fun deleteTransfer(info: SignInfo?, onResult: Function1<Result<Unit>, Unit>) {
        val request = mdtApi.deleteTransferRequest(info)
        val scheduler = AppSchedulers.main()
        // Throws NullPointerException before subscribing if the service returned no request.
        Objects.requireNonNull(request)
        RxHelpers.addTo(
            subscriptions,
            RxHelpers.subscribeForResult(ObserveOnCompletable(request, scheduler), onResult)
        )
    }

    override fun updateProfile(partnerId: String?, info: SignInfo?, onResult: Function1<Result<Unit>, Unit>) {
        // A null partnerId becomes the text "null" through toString, so the parameter is still
        // sent.
        val request = mdtApi.postTransferRequest(RequestParams.of("new_partner_id", partnerId.toString()), info)
        val scheduler = AppSchedulers.main()
        Objects.requireNonNull(request)
        RxHelpers.addTo(
            subscriptions,
            RxHelpers.subscribeForResult(ObserveOnCompletable(request, scheduler), onResult)
        )
    }

    override fun logout() {
        subscriptions.clear()
    }
}
