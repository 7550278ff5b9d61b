/*
 * Handles the reply, favourite and show-more buttons of a post item. It picks the behavior by
 * clickId and casts its three untyped constructor values to whatever that button needs. Reply
 * sends device accounts to the login page instead of the listener. Show more builds a popup menu
 * whose visible items depend on whether the viewer owns the post. Favourite notifies the listener,
 * toggles the post's like state locally and redraws the fav views.
 */
package app.community.callback

import android.view.View
import android.widget.PopupMenu
import app.deeplink.RouteLauncher
import app.meditation.ui.MeditationHelper
import app.store.reducers.RootStore as StoreState
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.ui.community.PostAdapterHelperShowMorePopWindow1
import fm.welvilin.audiobook.radio.podcastz.R

// What the three values hold depends on clickId:
// reply: store, listener, post; show more: post, store, listener; fav: listener, post, item view
class ActionClickListener (private val clickId : Int, private val context: Any?, private val rootStore: Any?, private val callback: Any? ): View.OnClickListener {

    companion object {
        const val SHOW_MORE_BTN_CLICK_ID = 0
        const val FAV_BTN_CLICK_ID = 1
        const val REPLY_BTN_CLICK_ID = 2
    }

    override fun onClick(view: View) {
        when (clickId) {
            REPLY_BTN_CLICK_ID -> {
                val store = context as StoreState?
                val account = store?.account
                // Device accounts are routed to the login half page with the "comment" source, and
                // the reply listener is not called for them.
                if (MeditationHelper.isDeviceAccount(account)) {
                    RouteLauncher.openLoginHalfPage("comment")
                } else {
                    val listener = rootStore as PostActionListener?
                    listener?.onClickPostReply(view, callback as Post)
                }
            }
            SHOW_MORE_BTN_CLICK_ID ->{
                val item = context as Post
                val rStore = rootStore as StoreState?
                val listener = callback as PostActionListener?
                val v = view
                val context = v.context
                val popupMenu = PopupMenu(context, v)
                popupMenu.inflate(R.menu.a_)
                val menu = popupMenu.menu
                val account = rStore?.account
                // The signed-in owner of the post ends up seeing c8; everyone else, including a
                // null account, sees c9 instead.
                if (account != null && account.uid == item.user?.uid) {
                    menu?.findItem(R.id.c9)?.isVisible = false
                } else {
                    menu?.findItem(R.id.c8)?.isVisible = false
                }
                popupMenu.setOnMenuItemClickListener(PostAdapterHelperShowMorePopWindow1(view, listener, item))
                popupMenu.show()

            }
            FAV_BTN_CLICK_ID  -> {
                val listener = context as PostActionListener?
                val item = rootStore as Post
                // The listener receives the item before its local like state and count are flipped
                // below.
                listener?.onClickPostLike(item)
                if (item.hasFavoured == false) {
                    item.hasFavoured = true
                    item.favourCount = item.favourCount?.plus(1)
                } else {
                    item.hasFavoured = false
                    // The count is clamped at zero: 3 becomes 2, while a null or 0 count becomes
                    // max(-1, 0) = 0.
                    item.favourCount = Math.max((item.favourCount ?: 0L) - 1, 0L)
                }
                // Here callback holds the item view, so the icon color and count follow the new
                // state at once.
                PostAdapterHelper.updateFavView(callback as View, item)

            }

        }
    }
}
