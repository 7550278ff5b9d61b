/*
 * Forwards a share click with the bound Post to the listener; nothing happens when the listener is
 * not a PostActionListener.
 */
package app.community.callback

import android.view.View
import fm.welvilin.audio.radio.podcast.data.model.post.Post

class ShareClickListener (private val listener: Any?, private val context: Any) : View.OnClickListener{
    override fun onClick(view: View?) {
        (listener as? PostActionListener)?.onClickPostShare(context as Post)
    }

}
