/*
 * Opens the live personal info route for the post author's suid; the argument must be a Post with
 * a non-null user.
 */
package app.community.callback

import android.view.View
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.model.post.Post

class AccountClickListener(private val context : Any) : View.OnClickListener{
    override fun onClick(view: View) {
        RouteLauncher.openLivePersonalInfo((context as Post).user!!.suid)
    }

}
