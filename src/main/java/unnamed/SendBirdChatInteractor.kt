/*
 * Implements IChatInteractor on the SendBird Android library: it sets up the library, connects,
 * fetches and creates channels, sends text and file messages, marks messages seen, sends typing
 * status and polls user presence. Most one-shot operations wrap a helper callable in an RxJava
 * Single, hand the outcome to the caller's onResult through subscribe2, and add the subscription
 * to disposables so that detach() can cancel them together. The connection is kept apart in
 * connectionJob, where a new connect or a logout can cancel it. Channel URLs and user ids are
 * built from userId plus getEnvironmentSuffix(), so userId must be set before they are used.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonObject
import com.sendbird.android.COM5
import com.sendbird.android.LPT1
import com.sendbird.android.a2
import com.sendbird.android.cOm6
import com.sendbird.android.g0
import com.sendbird.android.i2
import com.sendbird.android.j
import com.sendbird.android.j0
import com.sendbird.android.l0
import com.sendbird.android.lpt6
import com.sendbird.android.r
import com.sendbird.android.u1
import com.sendbird.android.u2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Collections
import java.util.concurrent.TimeUnit

class SendBirdChatInteractor(
    val context: Context,
    val type: Int,
    val authority: String,
    val sendBirdAppId: String,
    val zoneId: ZoneId,
    val getEnvironmentSuffix: () -> String
) : IChatInteractor {
    /**
     * Holds the subscriptions of one-shot requests; clear() disposes them but leaves the container
     * usable for later calls.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as EmptyDisposable so that connect() and logout() can call dispose() before any
     * connection was made.
     */
    private var connectionJob: Disposable = EmptyDisposable.INSTANCE
    /**
     * Maps a user id to its presence polling subscription, keeping at most one poller per user.
     */
    private val userStatusSubscriptions: MutableMap<String, Disposable> = mutableMapOf()

    override var userId: String? = null
    override var userNickname: String? = null

    /**
     * The handler is stored under the fixed key "connection", the same key on every call.
     */
    override fun addConnectionHandler(handler: IChatInteractor.ConnectionListener) {
        val sendBirdHandler = ConnectionHandlerAdapter(handler)
        sb2.V("id: %s, handler: %s", "connection", sendBirdHandler)
        i2.LPT4.F.e.put("connection", sendBirdHandler)
    }

    /**
     * Clears every entry in the collection that addConnectionHandler writes to, not only the
     * "connection" key.
     */
    override fun removeConnectionListeners() {
        i2.LPT4.F.e.clear()
    }

    /**
     * Runs VerifyUserCallable for id inside a Single and hands its outcome to onResult through
     * subscribe2.
     */
    override fun verifyUser(id: String, onResult: (ChatResult<Boolean>) -> Unit) {
        disposables += SingleFromCallable(VerifyUserCallable(this, id, 0))
            .subscribe2(onResult)
    }

    /**
     * On the fast path (already set up with the same non-empty app id, and a2.c() false) it only
     * posts InitSucceededRunnable. Otherwise it creates the a2 instance if none exists, runs the
     * setup calls and posts InitCompletedRunnable. Both paths report to a NoOpCallback, so the
     * caller gets no outcome.
     */
    override fun initSendBird() {
        val appId = sendBirdAppId
        val initHandler = NoOpCallback()
        // Locking on the a2 class keeps concurrent calls of this method from interleaving the
        // check-and-create below.
        synchronized(a2::class.java) {
            // currentAppId stays null unless a2.a() is true, so the fast path needs an earlier
            // setup.
            val currentAppId: String? = if (a2.a()) a2.V() else null
            if (!TextUtils.isEmpty(appId) && appId == currentAppId && !a2.c() && a2.a()) {
                a2.e(InitSucceededRunnable(initHandler))
            } else {
                // a2.i stays false while setup runs and is set back to true near the end.
                a2.i = false
                // The instance is created only once, so lifecycle callbacks are registered only
                // when its V is an Application at creation time.
                if (a2.I == null) {
                    val instance = a2(appId, context.applicationContext)
                    a2.I = instance
                    val appContext = instance.V
                    if (appContext is Application) {
                        appContext.registerActivityLifecycleCallbacks(instance.D)
                    }
                }
                lpt6.f(context.applicationContext)
                w92.V(context.applicationContext)
                a2.j(false)
                a2.F(context, null)
                // Taken only when a different, non-empty app id was in use: a previous "A" and a
                // new "B" enter here, while a first setup (currentAppId null) skips it.
                if (currentAppId != null && currentAppId.length > 0 && currentAppId != appId) {
                    val instance = a2.L()
                    // Only switch the app id while the connection is closed
                    if (a2.Code() == a2.LPT4.CLOSED) {
                        instance.F = appId
                    }
                    i2.LPT4.F.C(true, null)
                }
                a2.b = true
                a2.I.Z = true
                a2.i = true
                a2.e(InitCompletedRunnable(initHandler))
            }
        }
    }

    /**
     * Cancels pending one-shot requests but leaves connectionJob, presence pollers and registered
     * handlers in place.
     */
    override fun detach() {
        disposables.clear()
    }

    /**
     * Reuses the batch fetch with a one-element list, then ChannelForKeyMapper picks the channel
     * for rideChatKey from its result.
     */
    override fun fetchChannel(rideChatKey: IChatInteractor.RideChatKey, onResult: (ChatResult<IChatInteractor.Channel>) -> Unit) {
        val rideChatKeys = listOf(rideChatKey)
        disposables += SingleMap(
            SingleFromCallable(FetchChannelsCallable(rideChatKeys, this, 1)),
            ChannelForKeyMapper(this, rideChatKey, 0)
        ).subscribe2(onResult)
    }

    /**
     * FetchChannelsCallable gets the whole key list in one call, and ChannelListMapper converts
     * its result.
     */
    override fun fetchChannels(rideChatKeys: List<IChatInteractor.RideChatKey>, onResult: (ChatResult<List<IChatInteractor.Channel>>) -> Unit) {
        disposables += SingleMap(
            SingleFromCallable(FetchChannelsCallable(rideChatKeys, this, 1)),
            ChannelListMapper.INSTANCE
        ).subscribe2(onResult)
    }

    override fun sendMessage(
        text: String,
        channel: IChatInteractor.Channel,
        onResult: (ChatResult<IChatInteractor.SentMessage>) -> Unit
    ) {
        val userMessageParams = u2().apply {
            this.c = text
        }
        disposables += SingleFromCallable(SendUserMessageCallable(this, channel, userMessageParams, 2))
            .subscribe2(onResult)
    }

    override fun sendFileMessage(
        channel: IChatInteractor.Channel,
        fileUri: Uri,
        onResult: (ChatResult<IChatInteractor.SentFileMessage>) -> Unit
    ) {
        // The upload is subscribed on the io scheduler and observed on the Android main thread;
        // emitted items go to OnResultForwarder and errors go to OnResultCallback.
        disposables += ObservableCreate(SendFileMessageOnSubscribe(this, fileUri, channel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnResultForwarder(onResult, 1), OnResultCallback(onResult))
    }

    override fun connect(token: String, force: Boolean, onResult: (ChatResult<Unit>) -> Unit) {
        // Disposes any earlier connect job so that only the latest attempt reports. The new job is
        // kept outside disposables, so detach() does not cancel it.
        connectionJob.dispose()
        connectionJob = SingleFromCallable(ConnectCallable(token, force, this))
            .subscribe2(onResult)
    }

    override fun clearMessages(onResult: (ChatResult<Unit>) -> Unit) {
        disposables += SingleFromCallable(ClearMessagesCallable.INSTANCE)
            .subscribe2(onResult)
    }

    override fun logout(onResult: (ChatResult<Unit>) -> Unit) {
        // Cancels an in-flight connect first so that it cannot report after logout starts.
        connectionJob.dispose()
        disposables += SingleFromCallable(LogoutCallable(this, 3))
            .subscribe2(onResult)
    }

    override fun fetchMessages(channel: IChatInteractor.Channel, onResult: (ChatResult<List<IChatInteractor.Message>>) -> Unit) {
        val previousMessageQuery = u1(channel.toSendBirdChannel())
        previousMessageQuery.c.V = true
        // LoadMessagesOnSubscribe emits loaded messages and MessageListMapper converts them;
        // onNext, onError and onComplete go to OnResultConsumer, OnResultForwarder and
        // OnResultCallback in that order.
        disposables += ObservableMap(
            ObservableCreate(LoadMessagesOnSubscribe(previousMessageQuery, 4)),
            MessageListMapper(this, 1)
        ).subscribe(OnResultConsumer(onResult, 0), OnResultForwarder(onResult, 0), OnResultCallback(onResult))
    }

    override fun markAsRead(
        message: IChatInteractor.Message,
        channel: IChatInteractor.Channel,
        onResult: () -> Unit
    ) {
        // Only MessageWrapper messages are accepted; any other Message implementation throws
        // ClassCastException here.
        val sendBirdMessage = (message as MessageWrapper).sendBirdMessage
        // An already seen message returns without calling onResult.
        if (message.isSeen) {
            return
        }
        val groupChannel = channel.toSendBirdChannel()
        // Sends the "seen" marker, the same value that isSeen and ChannelEventHandler check for.
        cOM1.F(LPT1(groupChannel, sendBirdMessage, "seen", SeenResultHandler(onResult, 2)))
    }

    override fun getChannelUrl(rideChatKey: IChatInteractor.RideChatKey): String {
        return makeChannelUrl(rideChatKey)
    }

    override fun getCurrentTime(): OffsetDateTime {
        return OffsetDateTime.now(zoneId)
    }

    /**
     * ChannelUserCallable runs for riderId first, then CreateChannelFunction uses its result with
     * driverId and riderId, and UnitResultMapper reduces the final value to Unit.
     */
    override fun createChannel(riderId: String, driverId: String, onResult: (ChatResult<Unit>) -> Unit) {
        disposables += SingleMap(
            SingleFlatMap(
                SingleFromCallable(ChannelUserCallable(this, riderId)),
                CreateChannelFunction(driverId, this, riderId)
            ),
            UnitResultMapper.INSTANCE
        ).subscribe2(onResult)
    }

    override fun deleteMessage(channel: IChatInteractor.Channel, onResult: (ChatResult<Unit>) -> Unit) {
        val groupChannel = channel.toSendBirdChannel()
        // The outcome reaches onResult through ChannelResultHandler rather than disposables, so
        // detach() cannot cancel it.
        cOM1.F(l0(groupChannel, ChannelResultHandler(onResult)))
    }

    /**
     * Throttles per channel. A start ("TPST") is sent only if at least a2.lPt7.Code ms have passed
     * since the last start, and an end ("TPEN") works the same way against the last end. Sending
     * one resets the other's timestamp to 0, so a change of state goes out at once. Example with
     * an interval of 1000: a start at 5000 is sent, a start at 5500 is dropped, and an end at 5600
     * is sent because w was 0.
     */
    override fun sendTypingStatus(isTyping: Boolean, channel: IChatInteractor.Channel) {
        val groupChannel = channel.toSendBirdChannel()
        if (isTyping) {
            if (System.currentTimeMillis() - groupChannel.v >= a2.lPt7.Code) {
                groupChannel.w = 0L
                val now = System.currentTimeMillis()
                groupChannel.v = now
                val channelUrl = groupChannel.F
                val payload = JsonObject()
                payload.addProperty("channel_url", channelUrl)
                payload.addProperty("time", now)
                a2.L().g(j("TPST", payload, null), true, null)
            }
        } else {
            if (System.currentTimeMillis() - groupChannel.w >= a2.lPt7.Code) {
                groupChannel.v = 0L
                val now = System.currentTimeMillis()
                groupChannel.w = now
                val channelUrl = groupChannel.F
                val payload = JsonObject()
                payload.addProperty("channel_url", channelUrl)
                payload.addProperty("time", now)
                a2.L().g(j("TPEN", payload, null), true, null)
            }
        }
    }

    /**
     * Disposes and forgets every presence poller, then clears every key of the collection that
     * addChannelListener writes to.
     */
    override fun removeChannelListeners() {
        userStatusSubscriptions.values.forEach { it.dispose() }
        userStatusSubscriptions.clear()
        r.lPt2.F.V.clear()
    }

    /**
     * The first tick fires at once (delay 0), then every 20 s; UserStatusConsumer gets each mapped
     * result on the main thread, while an error goes to OnResultConsumer and ends the polling.
     */
    override fun observeUserStatus(
        userId: String,
        channel: IChatInteractor.Channel,
        onResult: (ChatResult<UserPresence>) -> Unit
    ) {
        // Disposing the existing poller for this userId first keeps only one poller per user.
        userStatusSubscriptions[userId]?.dispose()
        // Polls the user's status at a fixed interval
        userStatusSubscriptions[userId] = Observable.interval(0L, USER_STATUS_POLL_INTERVAL.toMillis(), TimeUnit.MILLISECONDS)
            .map(UserStatusMapper(this, userId, channel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserStatusConsumer(onResult, 2), OnResultConsumer(onResult, 1))
    }

    /**
     * channelKey comes from makeChannelUrl, so the handler only passes events for this ride's
     * channel. It is stored under the fixed "all_channels" key, the same key on every call.
     */
    override fun addChannelListener(rideChatKey: IChatInteractor.RideChatKey, listener: IChatInteractor.ChannelListener) {
        val channelUrl = makeChannelUrl(rideChatKey)
        val channelHandler = ChannelEventHandler(channelUrl, this, listener)
        sb2.V("id: %s, handler: %s", "all_channels", channelHandler)
        r.lPt2.F.V.put("all_channels", channelHandler)
    }

    // type holds the 1-based value of the chat type
    fun makeChannelUrl(rideChatKey: IChatInteractor.RideChatKey): String {
        // Type 1 gives rider, ride, user; type 2 gives rider, user, ride. Example with riderId
        // "r", rideId "7", userId "u" and suffix "X": type 1 yields "r_7_uX" and type 2 yields
        // "r_u_7X". Any other type throws.
        return when (type) {
            1 -> "${rideChatKey.riderId}_${rideChatKey.rideId}_$userId${getEnvironmentSuffix()}"
            2 -> "${rideChatKey.riderId}_${userId}_${rideChatKey.rideId}${getEnvironmentSuffix()}"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unchecked casts: the Channel must be a SendBirdChannel that wraps a j0, otherwise a
     * ClassCastException is thrown.
     */
    fun IChatInteractor.Channel.toSendBirdChannel(): j0 {
        return (this as SendBirdChannel).channel as j0
    }

    fun withEnvironmentSuffix(value: String): String {
        return value + getEnvironmentSuffix()
    }

    /**
     * Throws IllegalArgumentException when userId is null; otherwise returns userId plus the
     * suffix, the form that ChannelEventHandler compares against sender and member ids.
     */
    fun currentUserId(): String {
        return withEnvironmentSuffix(requireNotNull(userId))
    }

    /**
     * id is cast from channel.F to String once, at construction.
     */
    class SendBirdChannel(val channel: cOm6) : IChatInteractor.Channel {
        override val id: String = channel.F as String
    }

    /**
     * Common base that lets markAsRead recover the underlying COM5 from any message this class
     * produced.
     */
    abstract class MessageWrapper : IChatInteractor.Message {
        abstract val sendBirdMessage: COM5
    }

    class SendBirdReceivedMessage(
        override val sendBirdMessage: COM5,
        val zoneId: ZoneId
    ) : MessageWrapper(), IChatInteractor.ReceivedMessage {
        override val senderName: String = sendBirdMessage.c().V
        override val id: Long = sendBirdMessage.V
        /**
         * Seen when any entry of k has an a equal to "seen"; an empty list gives false.
         */
        override val isSeen: Boolean = Collections.unmodifiableList(sendBirdMessage.k).any { it.a == "seen" }
        /**
         * A g0 becomes file content from i() and E; every other message becomes text from a().
         */
        override val content: MessageContent = if (sendBirdMessage is g0) {
            MessageContent.File(sendBirdMessage.i(), sendBirdMessage.E)
        } else {
            MessageContent.Text(sendBirdMessage.a())
        }
        /**
         * Lazy, so b_2 is converted from epoch milliseconds to zoneId only once, on first read.
         */
        override val createdAt: OffsetDateTime by lazy {
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(sendBirdMessage.b_2), zoneId)
        }
    }

    /**
     * Same mapping as SendBirdReceivedMessage, but with no senderName.
     */
    class SendBirdSentMessage(
        override val sendBirdMessage: COM5,
        val zoneId: ZoneId
    ) : MessageWrapper(), IChatInteractor.SentMessage {
        override val createdAt: OffsetDateTime by lazy {
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(sendBirdMessage.b_2), zoneId)
        }
        override val id: Long = sendBirdMessage.V
        override val isSeen: Boolean = Collections.unmodifiableList(sendBirdMessage.k).any { it.a == "seen" }
        override val content: MessageContent = if (sendBirdMessage is g0) {
            MessageContent.File(sendBirdMessage.i(), sendBirdMessage.E)
        } else {
            MessageContent.Text(sendBirdMessage.a())
        }
    }

    companion object {
        /**
         * Period between presence polls in observeUserStatus.
         */
        private val USER_STATUS_POLL_INTERVAL: Duration = Duration.ofSeconds(20L)
    }
}
