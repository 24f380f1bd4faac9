/*
 * Builds the chat screen and keeps it in step with the app's global state through a series of
 * state observers set up in init. Each observer picks a slice of state, such as the current
 * order's chat, the current ride or the action sheet, and updates one part of the UI: the message
 * list, progress and retry views, the send button, the passenger header, the hint, and the camera
 * and attachment overlays. User input goes the other way, as actions sent through
 * ActionDispatcher2. The keyboard is shown on onShow, and hidden when a modal opens, when the
 * attach button is tapped and on onHide.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

class ChatView constructor(
		private val activity: Activity,
		container: ViewGroup)
	: ScreenBase(container, R.string.app_name, R.layout.view_chat), StoreBindingHost {

	/**
	 * The same loader fills the passenger photo and is passed to chatMapper for message items.
	 */
	private val imageLoader = GroundApp.instance.coreComponent.imageLoader

	private val chatItems: RecyclerView = findView(R.id.chat_items)
	private val input: ReduxEditText = findView(R.id.chat_input)
	private val sendButton: ImageView = findView(R.id.chat_send)
	private val hintView: View = findView(R.id.chat_hint)
	private val hintText: TextView = findView(R.id.chat_hint_text)
	private val progressView: View = findView(R.id.chat_progress)
	private val loadingFailedGroup: View = findView(R.id.chat_loading_failed_group)
	private val tryAgainButton: TextView = findView(R.id.chat_try_again)
	private val toolbarView: ViewGroup = findView(R.id.modal_view_toolbar)
	private val loadingFailedText: TextView = findView(R.id.chat_loading_failed_text)
	private val inputTopMargin: Int
	private val inputGroupPadding: Int

	private val imagePreviewHolder: AnimatedViewController
	private val attachmentHolder: AnimatedViewController

	/**
	 * Lazy, so the view is looked up on first use and not while the fields are set up.
	 */
	private val userStatusView: Lazy<View> = lazy {
		rootView.findViewById<View>(R.id.top_bar_chat_user_status)
	}

	private val hideInputRunnable: Runnable = Runnable { DialogManager.hideKeyboard(input) }

	var pendingPicture: Boolean = false

	private val adapter = DiffListAdapter<BaseViewHolder>(true)
	private val chatMapper = ChatItemMapper(context, imageLoader)
	private val passengerPhoto: ImageView

	init {
		inputTopMargin = MapUtils2.dimenResToPx(context, R.dimen.chat_input_top_margin)
		val inputVerticalPadding: Int = MapUtils2.dimenResToPx(context, R.dimen.chat_input_vertical_padding)
		val inputGroupVerticalPadding: Int = MapUtils2.dimenResToPx(context, R.dimen.chat_input_group_vertical_padding)
		// The two paddings are added into one value.
		inputGroupPadding = inputVerticalPadding + inputGroupVerticalPadding

		// The factory builds the camera screen inside the activity's dialog content container, not
		// inside this screen's own views.
		imagePreviewHolder = AnimatedViewController(lifecycle) {
			CameraScreen(activity.findViewById(R.id.mdt_dialog_content))
		}

		attachmentHolder = AnimatedViewController(lifecycle) {
			AttachmentScreen(activity.findViewById(R.id.mdt_dialog_content))
		}

		// Pictures open their content. Outgoing messages in the Idle send state are retried
		// instead, and a text message is only ever retried. Clicks on other item types are
		// ignored.
		adapter.onItemClick = { item, _ ->
			if (item is IncomingPictureItem) {
				ActionDispatcher2.dispatch(ChatItemAction.Content(item.messageItem.content))
			} else if (item is OutgoingPictureItem) {
				ActionDispatcher2.dispatch(
						when (item.message.sendState) {
							is SendState.Idle -> ChatUiAction.RetryMessage(item.message.id)
							else -> ChatItemAction.Content(item.message.content)
						})
			} else if (item is OutgoingTextItem) {
				if (item.message.sendState is SendState.Idle) {
					ActionDispatcher2.dispatch(ChatUiAction.RetryMessage(item.message.id))
				}
			}
		}

		// layout
		val chatParent: View = findView(R.id.chat_parent)
		WindowInsetsHelper.attachScrollConfig(chatParent, ScrollConfig(true, true))

		// list
		val layout = LinearLayoutManager(chatItems.context)
		// New rows fill from the bottom, so a short conversation sits next to the input as in a
		// chat.
		layout.stackFromEnd = true
		chatItems.layoutManager = layout
		chatItems.adapter = adapter

		// send & attach buttons
		sendButton.onClick { ActionDispatcher2.dispatch(ChatUiAction.SendInput) }
		findView<View>(R.id.chat_attach).onClick {
			// The keyboard is hidden before the picture sheet is requested.
			DialogManager.hideKeyboard(activity)
			ActionDispatcher2.dispatch(ActionSheetAction.GetPicture)
		}

		// input
		bindEditText(this, input,
				{ it.chatState?.inputText },
				{ ChatAction2.UpdateInput(it) })
		input.hint = context.getString(R.string.chat_hint_write_a_message)

		// loading failed
		loadingFailedText.text = context.getString(R.string.chat_loading_failed)

		// progress and loading error
		observeDistinctState(this,
				{ StateSelectors.currentOrderScreen(it)?.chatState },
				{ Pair(it.connectionState, it.chat) },
				{
					val connectionState = it.connectionState
					val chat = it.chat
					val showProgress = !(connectionState !is ChatConnectionState.Connected
					           && chat != null
					           && chat.channelState !is ChannelState.OFFLINE
					           && (chat.mode != ChatMode.Regular || chat.chatMessages.isNotEmpty() || chat.unsentMessages.isNotEmpty()))
					// Retry action priority: a disconnect asks to reconnect, and support mode asks to
					// reload only when the chat is not disconnected.
					val viewState = ChatViewModel(showProgress, when {
						connectionState is ChatConnectionState.Disconnected -> ChatUiAction.OpenChat
						chat?.mode is ChatMode.Support -> ChatUiAction.Published
						else -> null
					})

					if (viewState.errorRetryAction != null) {
						loadingFailedGroup.visibility = View.VISIBLE
						tryAgainButton.onClick(ErrorRetryClick(viewState))
					} else {
						loadingFailedGroup.visibility = View.GONE
						tryAgainButton.setOnClickListener(null)
					}

					progressView.visibility = showProgress.visibleOrGone()
				})

		// items
		observeDistinctState(this,
				{
					val chatState = StateSelectors.currentOrderScreen(it)?.chatState
					val ride = it.currentRide
					// Null unless both the chat state and the ride exist.
					if (chatState != null && ride != null) Pair(chatState, ride) else null
				},
				{ (chatState, ride) -> Pair(chatState, ride.client!!.name) },
				{ (chatState, ride) ->
					val items = chatMapper.mapItems(chatState.chat, ride.client!!.name ?: "")
					adapter.submitList(items)

					// scroll to the end unless the list ends with the typing indicator and is scrolled away from the bottom
					val scrollToEnd = if (items.lastOrNull() is TypingIndicatorItem) {
						(chatItems.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= items.size - 2
					} else {
						true
					}
					if (scrollToEnd) {
						chatItems.scrollToPosition(items.size - 1)
					}
				})
		// online status
		observeDistinctState(this,
				{ StateSelectors.currentOrderScreen(it)?.chatState },
				{ it.chat?.onlineStatus },
				{ chatState ->
					userStatusView.value.visibility = when (chatState.chat?.onlineStatus) {
						OnlineStatus.ONLINE -> View.VISIBLE
						OnlineStatus.OFFLINE -> View.GONE
						null -> View.GONE
					}
				})
		// send button enabled
		observeDistinctState(this,
				{ StateSelectors.currentOrderScreen(it)?.chatState },
				{ it.chat },
				{ chatState ->
					val sendEnabled = chatState.chat?.let {
						// The button is enabled only when the channel is Loaded and the input has
						// text other than whitespace. An input of three spaces keeps it disabled.
						it.channelState is ChannelState.Loaded && it.inputText.isNotBlank()
					} ?: false

					sendButton.setImageResource(
							if (sendEnabled) R.drawable.ic_chat_send_button
							else R.drawable.ic_chat_send_button_disabled)
					sendButton.isEnabled = sendEnabled
				})
		// passenger info
		observeState({ it.currentRide?.client }, ::updatePassenger)
		// other passenger hint
		observeDistinctState(this,
				{ it.currentRide },
				{ ride -> Pair(ride.client, ride.other_passenger) },
				{ ride ->
					val client = ride.client
					val otherPassenger = ride.other_passenger
					// The hint names both the client and the other passenger, and it hides when
					// there is no other passenger.
					if (otherPassenger != null) {
						hintView.visibility = View.VISIBLE
						hintText.text = context.getString(
								R.string.chat_with_other_passenger_hint,
								client?.name,
								otherPassenger.name)
					} else {
						hintView.visibility = View.GONE
					}
				})

		// camera & attachments
		observeDistinctState(this,
				{ StateSelectors.currentOrderChat(it) },
				{ it.modalState?.javaClass },
				{
					// At most one overlay is visible, chosen by the modal state's class. Any modal
					// also hides the keyboard.
					val modalState = it.modalState
					imagePreviewHolder.setVisible(modalState is ModalState.Camera)
					attachmentHolder.setVisible(modalState is ModalState.Attachment)

					if (modalState != null) {
						DialogManager.hideKeyboard(activity)
					}
				})
		// Same handling as the previous observer, applied to the details chat instead of the
		// current order chat.
		observeDistinctState(this,
				{ StateSelectors.detailsChat(it) },
				{ it.modalState?.javaClass },
				{
					val modalState = it.modalState
					imagePreviewHolder.setVisible(modalState is ModalState.Camera)
					attachmentHolder.setVisible(modalState is ModalState.Attachment)

					if (modalState != null) {
						DialogManager.hideKeyboard(activity)
					}
				})
		// action sheet
		observeDistinctState(this,
				{ state -> state },
				{ it.actionSheetState },
				{
					val actionSheetState = it.actionSheetState
					if (actionSheetState == null) {
						// Runs when the sheet closes. If the sheet had been the picture request,
						// the keyboard is hidden after a 200 ms delay.
						if (pendingPicture) {
							input.postDelayed(hideInputRunnable, 200)
						}
					} else {
						// A newly opened sheet cancels any pending delayed hide.
						input.removeCallbacks(hideInputRunnable)
					}

					// Updated after the check above, so the check sees whether the previous sheet
					// was GetPicture.
					pendingPicture = actionSheetState is ActionSheetState.GetPicture
				})

		// The top bar must be inflated before passengerPhoto and the user status view are looked
		// up inside it.
		inflateInto(toolbarView, R.layout.topbar_chat)

		// underlined retry text
		tryAgainButton.text = SpannableStringBuilder().apply {
			append(context.getString(R.string.chat_try_again))
			// The span covers 0 to length, so the whole retry label is underlined.
			setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		passengerPhoto = viewGroup.findViewById(R.id.top_bar_chat_user_pic)
		passengerPhoto.clipToOutline()
	}

	override fun onShow() {
		super.onShow()
		// The keyboard opens each time the screen is shown.
		DialogManager.showKeyboard(input)
	}

	override fun onHide() {
		DialogManager.hideKeyboard(input)
		// Cancels a pending delayed hide so it cannot run after the screen is gone.
		input.removeCallbacks(hideInputRunnable)

		// Clears image loads for this screen's views before the base class hides it.
		ImageLoader.clear(viewGroup)
		super.onHide()
	}

	private fun updatePassenger(customer: Customer) {
		// Fills the photo view found at the end of init, and shows the customer's name in the
		// inherited nameView.
		imageLoader.load(customer.photoURL).into(passengerPhoto)
		nameView.text = customer.name
	}

}
