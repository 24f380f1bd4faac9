/*
 * Gathers several roles in one class. Companion helpers tie a compose host's disposal to a
 * Lifecycle, join a driver's names and compare ints. Other methods build CountrySelectionAction
 * values for search, query, selection and closing, create an OrderedMap or a Firebase analytics
 * connector component, and give the wall-clock time. The reducer casts its inputs to chat types
 * and returns a copied ChatState with connection or channel fields changed, passing channel
 * actions on to AppUtils.reduce.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction

class CountrySelectionReducer() : Reducer2,InstanceFactory<Any>,PermissionSession,TimeSource,ComponentCreator<Any> {

  constructor(token: ConstructorMarker) : this()

  companion object {
     val INSTANCE = CountrySelectionReducer()

    var initialized = false

    val ALT_INSTANCE = CountrySelectionReducer()
    val THIRD_INSTANCE = CountrySelectionReducer()
    val FOURTH_INSTANCE = CountrySelectionReducer()

    // Throws IllegalStateException when the lifecycle is already DESTROYED. Otherwise it registers
    // a DestroyObserver for the view and returns an ObserverRemover that can remove it again.
    fun bindDisposeComposition(view: ComposeHostView, lifecycle: Lifecycle): DisposeAction {
      if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
        throw IllegalStateException(
                "Cannot configure $view to disposeComposition at Lifecycle ON_DESTROY: ${lifecycle}is already destroyed"
        )
      }

      val observer = DestroyObserver(view)
      lifecycle.addObserver(observer)
      return ObserverRemover(lifecycle, observer)
    }

    fun getDriverFullName(driver: Driver): String =
            ErrorMapper.fullName(
                    driver.first_name,
                    driver.last_name
            )

    fun intsEqual(i: Int, other: Int): Boolean{
      return i == other
    }
  }

  override fun closeSearch(): RideAction2.Reset {
    return CountrySelectionAction.CloseSearch
  }

  override fun construct(): Any {
    return OrderedMap<Any, Any>()
  }

  override fun selectCountry(country: PhoneInfo): RideAction2.Country {
    return CountrySelectionAction.CountrySelected(country)
  }

  override fun clearQuery(): RideAction2.Open {
    return CountrySelectionAction.ClearQuery
  }

  override fun openSearch(): RideAction2.Cancel {
    return CountrySelectionAction.OpenSearch
  }

  /**
   * The casts throw ClassCastException for a non-chat action or state. Fixed actions set
   * connectionState, and Reset also drops the chat. CreateChannel starts a fresh ChatState2 that
   * is OFFLINE with empty lists and idle input. LeaveChannel clears the chat.
   */
  override fun reduce(action: Action2, state: Any?, appState: State): Any? {
    val event = action as ChatEvent
    val chatState = state as ChatState
    val applicationState = appState as ApplicationState
    var newState = chatState

    if (event == ChatAction.Idle) {
      newState = newState.copy(connectionState = ChatConnectionState.Idle)
    } else if (event == ChatAction.Initialize) {
      newState = newState.copy(connectionState = ChatConnectionState.Initialized)
    } else if (event == ChatAction.Terminate) {
      newState = newState.copy(connectionState = ChatConnectionState.Terminated)
    } else if (event == ChatAction.Reset) {
      newState = newState.copy(connectionState = ChatConnectionState.Initial, chat = null)
    } else if (event is ChatAction.SetConnectionState) {
      newState = newState.copy(connectionState = event.connectionState)
    } else if (event is ChatAction.SetPassengerHaveChat) {
      newState = newState.copy(isPassengerHaveChat = event.haveChat)
    } else if (event is ChatAction.CreateChannel) {
      val channelId = event.channelId
      val empty = EmptyItems.INSTANCE
      newState = newState.copy(
              chat = ChatState2(channelId, ChannelState.OFFLINE, ChatMode.None, empty, InputState.Idle, empty, false, "")
      )
    } else if (event is ChatAction.LeaveChannel) {
      newState = newState.copy(chat = null)
    } else if (event is ComposedListener) {
      newState = newState.copy(isPassengerHaveChat = false)
    } else {
      // Because the specific cases are tested first, a matching event never reaches
      // AppUtils.reduce. A channel action changes only an existing chat, so a null chat stays
      // null. Any other action returns the state unchanged.
      val isChannelAction = event is ChannelAction
      if (isChannelAction) {
        val current: ChatState2? = newState.chat
        val updated: ChatState2? =
                if (current == null) {
                  null
                } else if (isChannelAction) {
                  AppUtils.reduce(event, current as Any, applicationState) as ChatState2
                } else current

        newState = newState.copy(chat = updated)
      }
    }

    return newState
  }

  override fun search(query: String): RideAction2.Search {
    return CountrySelectionAction.PostQuery(query)
  }

  /**
   * Wall-clock milliseconds, which can jump when the device clock is changed.
   */
  override fun getTime(): Long {
    return System.currentTimeMillis()
  }

  override fun close(): RideAction2.Pay {
    return CountrySelectionAction.Close
  }

  /**
   * Builds a new registrar on each call and uses the factory of its first registered component.
   */
  override fun create(container: ComponentSource): Any {
    return AnalyticsConnectorRegistrar().components[0].factory.create(container)
  }
}
