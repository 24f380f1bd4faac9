/*
 * A thin wrapper that adds subscribeOn(io) to every service call, so the network work runs on
 * RxJava's IO pool. Callers choose where to observe the results.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The assistant's calls, each run off the main thread. */
class AssistantApi(private val service: AssistantService) {

    fun payoutMethods(): Single<List<PayoutMethod>> = service.getPayoutMethods().subscribeOn(Schedulers.io())

    fun deleteCard(cardId: String): Completable = service.deletePayoutMethod(cardId).subscribeOn(Schedulers.io())

    /**
     * The id goes into the request path; only the account number and sort code go into the body.
     */
    fun saveBankAccount(id: String, sortCode: String, accountNumber: String): Single<PayoutMethod> =
        service.putBankAccountGB(id, PutPayoutMethodsBankAccountGBBody(account_number = accountNumber, sort_code = sortCode))
            .subscribeOn(Schedulers.io())
}
