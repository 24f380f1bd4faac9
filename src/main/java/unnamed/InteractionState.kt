/*
 * Holds one text element's interaction data: the layout result, a readiness flag, a processor, and
 * observable state holders for activity, mode, offset, pressed and focused, with mode and isActive
 * reading through to their holders.
 */
package unnamed

/**
 * Holds the interaction state of a text element.
 */
class InteractionState(var source: Source)
{
  /**
   * Both must be assigned before they are first read, or the read throws.
   */
  lateinit var host: Host
  lateinit var handle: Handle

  var layoutResult: TextLayoutResult? = null

  var ready: Boolean = false

  val processor = Processor()

  internal val activeState = mutableStateOf(false)

  private val modeState = mutableStateOf(InteractionMode.None)

  internal val offsetState = mutableStateOf<Any?>(null)

  internal val pressedState = mutableStateOf(false)
  internal val focusedState = mutableStateOf(false)

  private val cancellable = Queue()

  internal var onChange: (Transition) -> Unit = {}

  private val timer: Timer = TimerImpl()

  internal var mode: InteractionMode
    get() = modeState.value
    set(value) {
      modeState.value = value
    }

  val isActive: Boolean
    get() = activeState.value
}
