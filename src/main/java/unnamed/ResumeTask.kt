package unnamed

class ResumeTask(
  name: String,
  flag: Boolean,
  taskName: String,
  taskFlag: Boolean,
  val parentHolder: Connection.Handler,
  val payload: ValueRef,
  extraFlag: Boolean,
  slots: SlotArray,
  flagRef: FlagRef,
  extraRef: ValueRef
) : NamedItem(taskName, taskFlag) {
  /**
   * Hands the captured slot array to the connection's listener and returns `-1`.
   */
  override fun computeValue(): Long {
    // The listener receives the enclosing connection, not the handler, together with the slot
    // array read from the payload.
    with(parentHolder.outer) {
      listener.onSlots(this, payload.value as SlotArray)
    }

    return -1
  }
}
