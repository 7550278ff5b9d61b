package fm.welvilin.live.ui.room.broadcaster

/**
 * Stateless callback that does nothing, shared as one instance.
 */
object BroadcasterInitUiNoOp : () -> Unit {
  override fun invoke() {
  }
}
