/*
 * Shows a short-lived tip popup anchored to the author label, with the message picked from the
 * post resource's type, and dismisses it after 1800 ms.
 */
package app.community.callback

import android.view.View
import android.widget.TextView
import app.community.callback.TipPopup as AppUtils
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR

class AuthorClickListener(private val itemAuthorPostResource : Any?, private val context : Any) : View.OnClickListener {
    override fun onClick(view: View) {
        var text = ""
        val msg : String? = if(itemAuthorPostResource != null){
            (itemAuthorPostResource as PostResource).type
        } else {
            null
        }

        // "episode" uses a86; "channel", any other type and a missing resource (msg null) all use
        // a85.
        when(msg) {
            "channel" -> {
                text = (context as View).findViewById<TextView>(PodcastR.id.author).resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.a85)
            }
            "episode" -> {
                text = (context as View).findViewById<TextView>(PodcastR.id.author).resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.a86)
            }
            else -> {

                text = (context as View).findViewById<TextView>(PodcastR.id.author).resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.a85)
            }
        }
        val window = AppUtils.showTipPopup((context as View).findViewById<TextView>(PodcastR.id.author), text, null)
        // The task is posted on the clicked view and does nothing if the popup is already gone or
        // was never created.
        view.postDelayed(DismissWindowTask(window), 1800)
    }
}
