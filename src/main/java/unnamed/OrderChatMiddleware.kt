/*
 * Reacts to app-wide actions for the order chat and the driver chat. handle matches each incoming
 * action against the current ApplicationState, calls the chat interactor, and reports results back
 * by dispatching further actions through ActionDispatcher. A typical path runs SendFcmToken to
 * connect and fetch channels, then ChannelsLoaded to pick the ride's channel, then
 * UpdateConnectionState to load its history. After that, SendInput or the image actions post
 * messages, and their outcome comes back as status actions under a local id. Between calls the
 * middleware keeps the local message counter, a chat id taken from a notification, and the ids of
 * the chat notifications shown so far.
 */
package unnamed

import android.net.Uri

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityResultAction
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction

/**
 * store is told about typing, input changes and sent messages, and is stopped by goHome and by
 * both onboarding paths. Every playSound call on ringtoneHelper runs inside synchronized on that
 * object, so only one thread at a time is inside it.
 */
class OrderChatMiddleware(
    val chatInteractor: IChatInteractor,
    val store: ChatMessageBuffer,
    val ringtoneHelper: AudioPlayer
) : Middleware2<Action, ApplicationState> {

    /**
     * Source of local ids for messages the server has not confirmed yet. It is pre-incremented, so
     * the first id is 1 and each SendInput, camera result or selected image takes the next one.
     * The same id is passed to MessageSentHandler and to the image callbacks, so status actions
     * can name the unsent message.
     */
    var lastMessageId = 0L

    /**
     * Chat id from a PassengerChat notification received while a screen other than CurrentOrder
     * was shown. closeChannel compares it with the loaded channel's id and, on a match, dispatches
     * DefaultHandler once and clears it.
     */
    var currentChatId: String? = null

    /**
     * Ids of the PassengerChat notifications recorded in the ShowNotification branch. They are
     * hidden and the list is emptied when DefaultHandler or DetailsAction.OpenChat arrives on the
     * order screen. The FlagSelected branch hides them but keeps the list.
     */
    var notificationIds: List<Int> = emptyList()

    /**
     * Typing changes come back in as SetTyping, which forwards them to sendTypingStatus on the
     * loaded channel.
     */
    init {
        // Runs once per instance. The typing flag is dispatched rather than sent directly, so the
        // SetTyping branch reads the loaded channel from the state current when the action
        // arrives.
        store.setTypingListener { typing ->
            ActionDispatcher.dispatch(ChatUiAction.SetTyping(typing))
        }
    }

    /**
     * Either the Chat modal or an open channel counts as open. sendImage, the ChannelJoined branch
     * and AddEarlierPreviousMessages use this test to decide whether to act.
     */
    fun isChatOpen(state: ApplicationState): Boolean {
        return state.currentOrderModal is CurrentOrderModalState.Chat
            || state.openChannel != null
    }

    /**
     * Starts the driver's chat session: it dispatches Idle, sets the interactor's user id and
     * nickname, then calls verifyUser. Success continues with SendFcmToken, whose branch connects
     * and fetches channels; failure is logged and dispatches Reset. requireNotNull throws
     * IllegalArgumentException for a driver without an id, before anything is dispatched.
     */
    fun openDriverChat(driver: Driver) {
        val driverId = requireNotNull(driver.id)
        ActionDispatcher.dispatch(ChatAction.Idle)
        chatInteractor.userId = driverId
        chatInteractor.userNickname = driver.first_name
        chatInteractor.verifyUser(driverId) { result ->
            result.fold(
                onSuccess = {
                    ActionDispatcher.dispatch(ChatAction.SendFcmToken)
                },
                onFailure = { error ->
                    ErrorReporter.log(error)
                    ActionDispatcher.dispatch(ChatAction.Reset)
                }
            )
        }
    }

    /**
     * Subscribes to the chat channel of the current ride. If no channel is found for the
     * current ride, one is created.
     */
    fun subscribeToOrderChannel(state: ApplicationState) {
        // If channelState is null, the ride's channel url is derived from the client and ride ids,
        // announced with CreateChannel, and then fetched, with this middleware handed to
        // NewChannelHandler. If a channel is already in state, its unread incoming messages are
        // marked read and the client's status on that channel is observed.
        val channelState = state.channelState

        // Throws IllegalArgumentException when no ride is current; the client id checks below
        // throw the same way when the ride's client has no id.
        val ride = requireNotNull(state.currentRide)

        if (channelState == null) {

            val clientId = requireNotNull(ride.client.id)

            val channelRequest = IChatInteractor.RideChatKey(clientId, ride.rideId)

            // getChannelUrl returns its value directly from the key, so CreateChannel can carry
            // the id before fetchChannel answers.
            val channelId = chatInteractor.getChannelUrl(channelRequest)
            ActionDispatcher.dispatch(ChatAction.CreateChannel(channelId))

            chatInteractor.fetchChannel(
                channelRequest,
                NewChannelHandler(
                    this
                )
            )

        } else {

            // MessageMapper.filter narrows the stored messages to incoming ones, because
            // resendFailedMessages only accepts that type.
            val messages = state.chatState?.chatMessages

            if (messages != null) {
                resendFailedMessages(MessageMapper.filter(messages), channelState.channel)
            }

            val clientId = requireNotNull(ride.client.id)

            chatInteractor.observeUserStatus(
                clientId, channelState.channel,
                ChannelSubscribedHandler
            )
        }
    }

    /**
     * Counterpart of start: start calls initSendBird and stop detaches the interactor.
     */
    override fun stop() {
        chatInteractor.detach()
    }

    /**
     * Only the branches that end in their own return give true. Every other branch does its side
     * effects and falls through to the final return false.
     */
    override fun handle(
        action: Action,
        state: ApplicationState
    ): Boolean {

        when (action) {

            /**
             * Subscribe to a chat channel.
             */
            is CurrentOrderAction.DefaultHandler,
            is DetailsAction.OpenChat -> {
                val currentScreen = state.currentScreenState
                // Outside the CurrentOrder screen, these actions do nothing here.
                if (currentScreen is CurrentScreenState.CurrentOrder) {
                    subscribeToOrderChannel(state)
                    ActionDispatcher.dispatch(
                        NotificationAction.HideNotifications(
                            notificationIds
                        )
                    )
                    // The list is emptied after hiding, so the same ids are not hidden again on
                    // the next open.
                    notificationIds = emptyList()
                }
            }

            is ChatUiAction.OpenChat -> {
                // Try again on a chat that could not reconnect connects it again, as a new push token does.
                if (state.connectionState == ChatConnectionState.Disconnected) {
                    state.fcmState.token?.let { chatInteractor.connect(it, true, PushTokenRegisteredHandler) }
                }
                // The subscription runs whether or not a reconnect was started above. Like every
                // call to subscribeToOrderChannel, it needs a current ride.
                subscribeToOrderChannel(state)
                return true
            }

            /**
             * Opens the active driver chat channel.
             */
            ChatUiAction.DriverChatReady -> {
                /**
                 * Check if the driver is available.
                 */
                val driverState = state.driverState
                    ?: return true
                // A missing driver state, driver or connection state each ends the branch with
                // true, and nothing is opened.
                val driver = driverState.driver
                    ?: return true

                /**
                 * Check if drivers chat is connected.
                 */
                val connectionState = state.connectionState
                    ?: return true
                // Only Connected or Connecting goes on to open the driver chat; any other state
                // returns true.
                if (connectionState != ChatConnectionState.Connected
                    && connectionState != ChatConnectionState.Connecting
                ) {
                    return true
                }

                openDriverChat(driver)
                return true
            }

            is DriverStateAction.Done -> {

                /**
                 * Check if drivers chat is connected.
                 */
                val connectionState = state.connectionState ?: false
                // Unlike DriverChatReady, this branch uses the driver carried by the action and
                // does not consume it, falling through to return false. A null connection state
                // becomes false, which equals neither value, so nothing is opened.
                if (connectionState == ChatConnectionState.Connected
                    || connectionState == ChatConnectionState.Connecting
                ) {
                    openDriverChat(action.driver)
                }
            }

            ChatUiAction.Published -> {

                val channelState = state.channelState
                    ?: return true

                // markChannelRead reloads the loaded channel's history and dispatches it as
                // AddEarlierPreviousMessages, as an Empty state, or as an Error state.
                markChannelRead(channelState.channel)
                return true
            }

            /**
             * Send a message to the current chat channel.
             */
            is ChatUiAction.SendInput -> {

                val channelState = state.channelState
                    ?: return true

                // A null chat state or null input gives an empty string. The trimmed text is used
                // both for the local message and for the server request.
                val messageText = state.chatState?.inputText.orEmpty().trim()

                val channel = channelState.channel

                store.onMessageSent()

                // Pre-increment: with lastMessageId at 3, this message gets 4 and the field now
                // holds 4.
                val messageId = ++lastMessageId

                val message = UnsentMessage(
                    messageId, MessageStatus.Sending(),
                    MessageContent.Text(messageText), chatInteractor.getCurrentTime()
                )

                // The UnsentMessage is dispatched with Sending status before the request goes out.
                // MessageSentHandler later reports the server's result under the same local id.
                ActionDispatcher.dispatch(
                    ChatAction2.SendMessage(message)
                )

                chatInteractor.sendMessage(
                    messageText, channel,
                    MessageSentHandler(
                        this, messageId
                    )
                )
                return true
            }

            /**
             * Remove the channels of other rides and open the channel of the current ride.
             */
            is ChatAction2.ChannelsLoaded -> {

                val channels = action.channels

                // Without a current ride the branch returns true and no channel is deleted or
                // loaded. Below, orEmpty keeps key building from throwing for a client without an
                // id, unlike the requireNotNull in subscribeToOrderChannel.
                val ride = state.currentRide
                    ?: return true

                // A channel belongs to the ride when its id is the ride chat's url, which holds the
                // rider, ride and driver ids. Channels of other rides are removed.
                val rideChannelId = chatInteractor.getChannelUrl(
                    IChatInteractor.RideChatKey(ride.client.id.orEmpty(), ride.rideId)
                )
                // Given channels A and B where only B's id equals the ride url, A goes to
                // deleteMessage and B goes to closeChannel. If none match, every channel is handed
                // to deleteMessage and none is loaded.
                channels
                    .filter { channel ->
                        rideChannelId != channel.id
                    }
                    .forEach {
                        chatInteractor.deleteMessage(it, ChannelRemovalHandler)
                    }

                // firstOrNull takes the first channel with the ride url, so a second channel with
                // the same id is neither deleted nor loaded.
                val channel = channels.firstOrNull { channel ->
                    rideChannelId == channel.id
                } ?: return true

                closeChannel(channel)
                return true
            }

            /**
             * Load the messages of the loaded channel and subscribe the client to it.
             */
            is ChatAction2.UpdateConnectionState -> {
                // Only a Loaded state triggers work: the history is fetched, and the client's
                // status is observed when the ride has a client id. The action is not consumed.
                val channelState = action.connectionState

                if (channelState is ChannelState.Loaded) {

                    markChannelRead(channelState.channel)

                    getClientId(state)?.let { clientId ->
                        chatInteractor.observeUserStatus(
                            clientId, channelState.channel,
                            ChannelSubscribedHandler
                        )
                    }
                }
            }

            is ChatUiAction.RetryMessage -> {
                // Nothing happens unless chatState exists and its channel state is Loaded. The
                // unsent message is found by the local id in the action; requireNotNull throws
                // IllegalArgumentException if no unsent message has that id.
                state.chatState?.let { chatState ->
                    (chatState.channelState as? ChannelState.Loaded)?.let { channelState ->

                        val message = requireNotNull(
                            chatState.unsentMessages.firstOrNull {
                                it.generatedId == action.messageId
                            }
                        )

                        // Text is sent again under the same local id. An image is uploaded again
                        // only when its Failed status kept the uri, and with newMessage false so
                        // no second UnsentMessage is dispatched. Other content types are ignored.
                        when (val content = message.content) {
                            is MessageContent.Text ->
                                chatInteractor.sendMessage(
                                    content.text,
                                    channelState.channel,
                                    MessageSentHandler(
                                        this, action.messageId
                                    )
                                )
                            is MessageContent.Image -> {
                                val status = message.status as? MessageStatus.Failed
                                if (status != null) {
                                    val uri = status.uri
                                    if (uri != null) {
                                        sendImage(
                                            false, action.messageId,
                                            uri, state
                                        )
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            /**
             * The chat is connected.
             */
            is ChatAction.SendFcmToken -> {

                /**
                 * Register the push token.
                 */
                state.fcmState.token?.let { newToken ->
                    chatInteractor.connect(newToken, true, PushTokenRegisteredHandler)
                }

                // This action follows a successful verifyUser in openDriverChat. After the token
                // step, the ride's client is verified if there is one, and channels are fetched
                // with an empty list into ChannelsResultHandler. A connection handler is added,
                // and the ride's channel gets a listener when both a ride and a client id exist.
                // All steps after the token run even when there is no token.
                getClientId(state)?.let { clientId ->
                    chatInteractor.verifyUser(clientId, ResultHandler)
                }

                chatInteractor.fetchChannels(emptyList(), ChannelsResultHandler)

                chatInteractor.addConnectionHandler(ChatSelectors())

                state.currentRide?.let { ride ->
                    getClientId(state)?.let { clientId ->
                        chatInteractor.addChannelListener(
                            IChatInteractor.RideChatKey(clientId, ride.rideId),
                            RideChannelListener()
                        )
                    }
                }
            }

            is FcmAction.NewToken -> {
                val connectionState = state.connectionState
                // A new token reconnects only while the chat is Disconnected; in any other state
                // it is ignored here.
                if (connectionState == ChatConnectionState.Disconnected) {
                    chatInteractor.connect(action.token, true, PushTokenRegisteredHandler)
                }
            }

            /**
             * A new message is received in a chat channel.
             */
            is ChatUiAction.ChannelJoined -> {
                val channel = action.channel
                val member = action.member

                // When no channel is in state yet, the event's channel becomes the loaded one,
                // which loads its history through the UpdateConnectionState branch. Otherwise the
                // member becomes an Incoming message stamped with the interactor's current time
                // and is dispatched as ReceiveMessage.
                if (state.channelState == null) {
                    ActionDispatcher.dispatch(
                        ChatAction2.UpdateConnectionState(
                            ChannelState.Loaded(channel)
                        )
                    )
                } else {
                    val message = ChatMessage.Incoming(
                        member.id, member.content,
                        MessageMapper.incomingStatus(member), chatInteractor.getCurrentTime()
                    )
                    ActionDispatcher.dispatch(
                        ChatAction2.ReceiveMessage(
                            channel, message
                        )
                    )
                }

                when {
                    // With the chat open, the member is marked read at once. Otherwise, outside
                    // the Details and Purchases modals, the order chat is opened through
                    // DefaultHandler. Only inside those two modals is a notification shown
                    // instead.
                    isChatOpen(state) -> {
                        chatInteractor.markAsRead(
                            member, channel, ReportIdAction(
                                member
                            )
                        )
                    }

                    state.currentOrderModal !is CurrentOrderModalState.Details
                        && state.currentOrderModal !is CurrentOrderModalState.Purchases
                    -> {
                        ActionDispatcher.dispatch(CurrentOrderAction.DefaultHandler)
                    }

                    else -> {

                        val title = member.senderName

                        // Non-text content gives an empty body. The id is the counter after
                        // pre-increment plus two: a counter at 4 becomes 5 and the id is 7. The
                        // PassengerChat target has instantOpen false, so the ShowNotification
                        // branch records the chat id rather than subscribing on the order screen.
                        val message = (member.content as? MessageContent.Text)?.text ?: ""

                        val chatId = channel.id

                        ActionDispatcher.dispatch(
                            NotificationAction.ShowNotification(
                                R.string.notification_push_title,
                                title, message,
                                NotificationAction.OpenScreen.PassengerChat(
                                    chatId, false
                                ),
                                ++ResourceAttributesParser.notificationCounter + 2,
                                true
                            )
                        )
                    }
                }

                // The short sound plays for every joined event, whichever of the three paths above
                // ran.
                synchronized(ringtoneHelper) {
                    ringtoneHelper.playSound(R.raw.new_message_short, false)
                }
                return true
            }

            /**
             * Mark a message as seen.
             */
            is ChatUiAction.ImageUploaded -> {

                // The id is matched against outgoing messages first and then against incoming
                // ones. If both lists hold it, both SetOutgoingMessageSeen and
                // SetIncomingMessageSeen are dispatched. A missing chat state or no incoming match
                // returns true after the outgoing check.
                state.chatState?.chatMessages
                    ?.asSequence()
                    ?.filter { it is ChatMessage.Outgoing }
                    ?.map { it as ChatMessage.Outgoing }
                    ?.toList()
                    ?.let { messages ->
                        messages
                            .firstOrNull { message ->
                                message.id == action.id
                            }?.let {
                                ActionDispatcher.dispatch(
                                    ChatAction2.SetOutgoingMessageSeen(action.id)
                                )
                            }
                    }

                val incomingMessages = state.chatState?.chatMessages?.let {
                    MessageMapper.filter(it)
                } ?: return true
                incomingMessages.firstOrNull { message ->
                    message.id == action.id
                } ?: return true
                ActionDispatcher.dispatch(
                    ChatAction2.SetIncomingMessageSeen(action.id)
                )
                return true
            }

            is ChatAction.LeaveChannel -> {
                // Leaving a channel tears the whole chat down through goHome. The action still
                // falls through to return false.
                goHome()
            }

            is ChatAction2.UpdateInput -> store.onInputChanged()

            /**
             * Add earlier messages
             */
            is ChatAction2.AddEarlierPreviousMessages -> {

                // History batches are acted on only while the chat is open and a channel is in
                // state. Their unread incoming messages are then marked read on that channel.
                if (isChatOpen(state)) {
                    state.channelState?.let { channelState ->
                        val messages = action.messages.filterIsInstance<ChatMessage.Incoming>()
                        resendFailedMessages(messages, channelState.channel)
                    }
                }
            }

            is ChatUiAction.SetTyping -> {

                // Without a channel the typing flag is dropped.
                val channelState = state.channelState
                    ?: return true

                chatInteractor.sendTypingStatus(
                    action.typing, channelState.channel
                )
                return true
            }

            /**
             * Close the loaded chat channel.
             */
            is FlagSelected -> {

                // handled records whether chatState existed; without it, goHome runs. With
                // chatState, the notifications are hidden, then a Loaded channel goes to
                // deleteMessage with ChannelRemovalTaskHandler. Any other channel state dispatches
                // LeaveChannel, whose branch calls goHome.
                var handled = false

                state.chatState?.let { chatState ->

                    ActionDispatcher.dispatch(
                        NotificationAction.HideNotifications(
                            notificationIds
                        )
                    )

                    // Close the current channel
                    when (val channelState = chatState.channelState) {

                        is ChannelState.Loaded -> {
                            chatInteractor.deleteMessage(
                                channelState.channel,
                                ChannelRemovalTaskHandler(
                                    channelState.channel
                                )
                            )
                        }

                        else -> {
                            ActionDispatcher.dispatch(
                                ChatAction.LeaveChannel(
                                    chatState.channelId
                                )
                            )
                        }
                    }

                    handled = true
                }

                if (!handled) {
                    goHome()
                }
            }

            is NotificationAction.ShowNotification -> {

                // Only PassengerChat notifications are tracked; other notifications pass through
                // with no effect here.
                val openChatScreen = action.openScreen as? NotificationAction.OpenScreen.PassengerChat

                if (openChatScreen != null) {

                    val notificationId = action.notificationId
                    if (notificationId != null) {
                        // The id is converted with toInt and appended to the list; repeated ids
                        // are kept.
                        notificationIds = notificationIds.plus(
                            notificationId.toInt()
                        )
                    }

                    // The long sound plays only while the activity is not resumed.
                    if (!state.activityLifecycleState.isResumed) {
                        synchronized(ringtoneHelper) {
                            ringtoneHelper.playSound(R.raw.new_message_long, false)
                        }
                    }

                    // On the order screen the channel is subscribed only when instantOpen is set.
                    // On any other screen the chat id is remembered, so closeChannel can open the
                    // order chat when that channel loads.
                    when (state.currentScreenState) {

                        is CurrentScreenState.CurrentOrder -> {
                            if (openChatScreen.instantOpen) {
                                subscribeToOrderChannel(state)
                            }
                        }

                        else -> currentChatId = openChatScreen.chatId

                    }

                }

            }

            is ExternalActivityResultAction.OpenGalleryResult -> {
                when {
                    // A successful pick with a photo is dispatched again as ImageSelected, so the
                    // gallery and that branch share one upload path. A cancelled pick or a null
                    // photo does nothing.
                    action.ok -> {
                        action.photo
                            ?.let { photo ->
                                ActionDispatcher.dispatch(
                                    ChatUiAction.ImageSelected(photo)
                                )
                            }
                    }
                }
            }

            is ExternalActivityResultAction.OpenCameraResult -> {
                when {
                    action.ok -> {
                        // The camera file is wrapped with Uri.fromFile and sent under a new local
                        // id, with newMessage true.
                        action.photoFile?.let { photoFile ->

                            val messageId = ++lastMessageId

                            sendImage(
                                true, messageId,
                                Uri.fromFile(photoFile), state
                            )
                        }
                    }
                }
            }

            is ChatUiAction.ImageSelected -> {
                // Each selection gets its own local id. The UnsentMessage for it is dispatched
                // only when the upload reports Success.
                val messageId = ++lastMessageId

                sendImage(
                    true, messageId,
                    action.uri, state
                )
            }

            /**
             * The user has exited the chat.
             */
            ChatUiAction.ExitChat -> {

                // The result depends on the screen. On the order screen the history is reloaded,
                // and the order chat reopens when incoming messages exist. Home tears the chat
                // down, Onboarding stops it and logs out, and other screens do nothing.
                when (state.currentScreenState) {

                    /**
                     * Load the active channel's messages and reopen the chat if it has incoming messages.
                     */
                    is CurrentScreenState.CurrentOrder -> {

                        state.channelState?.let { channelState ->
                            markChannelRead(channelState.channel)
                        }

                        val messages = state.chatState?.chatMessages?.let {
                            MessageMapper.filter(it)
                        }

                        // isNullOrEmpty covers both a missing chat state and a list with no
                        // incoming messages.
                        if (!messages.isNullOrEmpty()) {
                            ActionDispatcher.dispatch(
                                CurrentOrderAction.DefaultHandler
                            )
                        }
                    }

                    /**
                     * Cleanup all resources and close the chat screen.
                     */
                    is CurrentScreenState.Home -> {
                        goHome()
                    }

                    /**
                     * Stop the chat and leave it.
                     */
                    is CurrentScreenState.Onboarding -> {

                        // This is the same teardown as GoToOnboarding: listeners are removed and
                        // the buffer stopped before logout. ResultHandler2 gets null here, where
                        // goHome passes Reset.
                        chatInteractor.removeChannelListeners()
                        store.stop()

                        chatInteractor.logout(
                            ResultHandler2(
                                this, null
                            )
                        )
                    }

                    else -> {
                    }
                }
            }

            /**
             * Stop the chat and leave it.
             */
            is CurrentScreenAction.GoToOnboarding -> {

                chatInteractor.removeChannelListeners()
                store.stop()

                chatInteractor.logout(
                    ResultHandler2(
                        this, null
                    )
                )
            }
        }

        // Reached by every branch without its own return, and by any action that no branch
        // matches.
        return false
    }

    /**
     * Cleanup all resources and leave the chat.
     */
    fun goHome() {

        // Terminate is dispatched before teardown. Then listeners are removed, the buffer is
        // stopped, and messages are cleared with ResultHandler2 given ChatAction.Reset.
        ActionDispatcher.dispatch(
            ChatAction.Terminate
        )

        chatInteractor.removeChannelListeners()
        store.stop()

        chatInteractor.clearMessages(
            ResultHandler2(
                this, ChatAction.Reset
            )
        )
    }

    override fun start() {
        chatInteractor.initSendBird()
    }

    fun getClientId(state: ApplicationState): String? {
        // Null when there is no ride, or when the ride's client or its id is null.
        return state.currentRide?.client?.id
    }

    fun markChannelRead(channel: IChatInteractor.Channel) {
        // Loading is set first; the fetch callback replaces it with exactly one of
        // AddEarlierPreviousMessages, an Empty state or an Error state.
        ActionDispatcher.dispatch(ChatAction2.UpdatePreviousMessagesState(PreviousMessagesState.Loading))
        chatInteractor.fetchMessages(channel) { result ->
            result.fold(
                onSuccess = { baseMessages ->
                    val messages = baseMessages.mapNotNull { message ->
                        when (message) {
                            is IChatInteractor.ReceivedMessage -> ChatMessage.Incoming(
                                message.id, message.content,
                                MessageMapper.incomingStatus(message), message.createdAt
                            )
                            is IChatInteractor.SentMessage -> ChatMessage.Outgoing(
                                message.id, message.content,
                                MessageMapper.outgoingStatus(message), message.createdAt, null
                            )
                            else -> null
                        }
                    }
                    ActionDispatcher.dispatch(
                        if (messages.isNotEmpty()) {
                            // mapNotNull drops messages that are neither received nor sent, so a
                            // fetch holding only such messages ends as Empty. A non-empty result
                            // reaches the AddEarlierPreviousMessages branch, which marks unread
                            // incoming ones read while the chat is open.
                            ChatAction2.AddEarlierPreviousMessages(messages)
                        } else {
                            ChatAction2.UpdatePreviousMessagesState(PreviousMessagesState.Empty)
                        }
                    )
                },
                onFailure = { error ->
                    ErrorReporter.log(error)
                    ActionDispatcher.dispatch(
                        ChatAction2.UpdatePreviousMessagesState(PreviousMessagesState.Error(error))
                    )
                }
            )
        }
    }

    /**
     * Passes every incoming message that is not read yet to the repository.
     */
    fun resendFailedMessages(
        messages: List<ChatMessage.Incoming>,
        channel: IChatInteractor.Channel
    ) {
        // Nothing is sent again here. Each incoming message not yet Read has its Unread status
        // unwrapped to the underlying member, which is marked read with a ReportIdAction for it.
        val failedMessages = messages.filter { message ->
            message.status != IncomingStatus.Read
        }

        for (message in failedMessages) {
            val member = (message.status as IncomingStatus.Unread).message
            chatInteractor.markAsRead(member, channel, ReportIdAction(member))
        }
    }

    /**
     * Sets the given channel as the loaded one, closing the chat opened from a notification.
     */
    fun closeChannel(channel: IChatInteractor.Channel) {

        // A match with currentChatId opens the order chat once for a channel first seen through a
        // notification. The channel is then set as loaded in every case, and the
        // UpdateConnectionState branch loads its history.
        if (currentChatId == channel.id) {
            ActionDispatcher.dispatch(CurrentOrderAction.DefaultHandler)
            currentChatId = null
        }

        ActionDispatcher.dispatch(
            ChatAction2.UpdateConnectionState(
                ChannelState.Loaded(channel)
            )
        )
    }

    fun sendImage(
        newMessage: Boolean,
        messageId: Long,
        uri: Uri, state: ApplicationState
    ) {
        /**
         * Do not send image if the chat has already been closed.
         */
        if (!isChatOpen(state)) {
            return
        }

        // Both guards return silently, so an image sent or retried after the chat closed
        // dispatches nothing, not even a Failed status.
        val channelState = state.channelState ?: return

        // The callback can fire more than once per upload. Progress updates the status, and
        // Success dispatches the UnsentMessage only for new messages, since retries already have
        // one. Sent swaps the local id for the server message through SendMessageSuccess, with the
        // local id kept as its last field. A failure marks the message Failed with the uri, which
        // RetryMessage reads to upload again.
        chatInteractor.sendFileMessage(channelState.channel, uri) { result ->
            result.fold(
                onSuccess = { uploadResult ->

                    val sendMessage = when (uploadResult) {

                        is IChatInteractor.SentFileMessage.Success -> {
                            if (newMessage) {
                                ChatAction2.SendMessage(
                                    UnsentMessage(
                                        messageId,
                                        MessageStatus.Sending(),
                                        MessageContent.Image(uploadResult.url, uploadResult.width, uploadResult.height),
                                        chatInteractor.getCurrentTime()
                                    )
                                )
                            } else {
                                null
                            }
                        }

                        is IChatInteractor.SentFileMessage.Progress -> {
                            ChatAction2.SetUnsentMessageStatus(
                                messageId,
                                MessageStatus.Sending(uploadResult.progress)
                            )
                        }

                        is IChatInteractor.SentFileMessage.Sent -> ChatAction2.SendMessageSuccess(
                            messageId,
                            ChatMessage.Outgoing(
                                uploadResult.message.id,
                                uploadResult.message.content,
                                MessageMapper.outgoingStatus(uploadResult.message),
                                chatInteractor.getCurrentTime(),
                                messageId
                            )
                        )
                    }

                    if (sendMessage != null) {
                        ActionDispatcher.dispatch(sendMessage)
                    }
                },
                onFailure = { error ->
                    ErrorReporter.log(error)
                    ActionDispatcher.dispatch(
                        ChatAction2.SetUnsentMessageStatus(
                            messageId,
                            MessageStatus.Failed(uri)
                        )
                    )
                }
            )
        }
    }

}
