package fm.welvilin.audio.radio.podcast.ui.community.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.community.callback.PostActionListener
import app.image.glide.ImageLoader
import app.post.channel.PostResourceClickListener
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The channel a post is about, as a card in the post (layout or) and in the post editor: cover,
 * title and author. A tap hands the channel to the post listener.
 */
class ChannelPostResourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun bind(postResource: PostResource, listener: PostActionListener?) {
        ImageLoader.loadCover(context, postResource.coverUrl, findViewById<ImageView>(R.id.channelIconView))
        findViewById<TextView>(R.id.channelTitleView).text = postResource.title
        findViewById<TextView>(R.id.postResourceAuthorView).text = postResource.author
        setOnClickListener(PostResourceClickListener(postResource, listener))
    }
}
