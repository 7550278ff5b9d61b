/*
 * Handles clicks on a popup menu shown for one post and passes that post to the listener. Item c8
 * first shows a dialog, and the delete callback runs only from its positive button. Item c9
 * reports the post at once. With a null listener, both items still count as handled.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.community.callback.PostActionListener
import com.afollestad.materialdialogs.MaterialDialog
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audiobook.radio.podcastz.R

class PostAdapterHelperShowMorePopWindow1(
        private val view: View,
        private val actionListener: PostActionListener?,
        private val post: Post) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.c8 -> {
                MaterialDialog(view.context).show {
                    title(R.string.a3z)
                    message(R.string.a42)
                    negativeButton(R.string.cx)
                    positiveButton(R.string.a0d) {
                        // Runs only when the positive button is pressed; the negative button just
                        // closes the dialog.
                        actionListener?.onClickPostDelete(post)
                    }
                }
                return true
            }
            R.id.c9 -> {
                actionListener?.onClickPostReport(post)
                return true
            }
            else -> return false
        }
    }
}
