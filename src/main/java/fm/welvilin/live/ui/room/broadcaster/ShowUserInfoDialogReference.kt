package fm.welvilin.live.ui.room.broadcaster

import fm.welvilin.live.model.data.info.UserInfo
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to fragment.showUserInfoDialog; arity 1 is the UserInfo parameter.
 */
class ShowUserInfoDialogReference(private val fragment: BroadcasterFragment) :
  FunctionReference(1, fragment), (UserInfo) -> Unit {

  override val name: String
    get() = "showUserInfoDialog"

  override fun getOwner(): KDeclarationContainer = BroadcasterFragment::class

  /**
   * JVM descriptor: one UserInfo argument, void return.
   */
  override fun getSignature(): String = "showUserInfoDialog(Lfm/welvilin/live/model/data/info/UserInfo;)V"

  override fun invoke(p1: UserInfo) = fragment.showUserInfoDialog(p1)
}
