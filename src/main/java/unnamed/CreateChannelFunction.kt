/*
 * An Rx Function from the rider to a Single. Nothing runs until that Single is subscribed; then
 * the driver user is prepared and a channel for the two users is fetched.
 */
package unnamed

import com.sendbird.android.User
import com.sendbird.android.a2
import com.sendbird.android.j0
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Opens the one channel of the rider and the driver, made when they have none. */
class CreateChannelFunction(
    private val driverId: String,
    private val interactor: SendBirdChatInteractor,
    private val riderId: String
) : Function<User, SingleSource<j0>> {
    override fun apply(rider: User): SingleSource<j0> = Single.fromCallable {
        val driverUserId = interactor.withEnvironmentSuffix(driverId)
        // Without a nickname, the suffixed id serves as the driver's name.
        val driver = a2.L().ensureUser(driverUserId, interactor.userNickname ?: driverUserId)
        a2.L().distinctChannel(listOf(rider, driver))
    }
}
