package fm.welvilin.audio.radio.podcast.ui.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.community.callback.PostActionListener
import app.image.glide.ImageLoader
import app.util2.TimeFormatter
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import unnamed.EpisodeClickListener

/**
 * The episode a post is about, as a card in the post (layout ot) and in the post editor: cover,
 * title, channel and length, with a play button that shows whether the player is on it. The button
 * plays or pauses the episode, a tap on the card opens it.
 */
class EpisodePostResourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The post editor shows the episode without its play button. */
    var showPlayButton = true

    fun bind(postResource: PostResource, listener: PostActionListener?, welviLinPlayer: WelviLinPlayer) {
        ImageLoader.loadCover(context, postResource.coverUrl, findViewById<ImageView>(R.id.episodeIconView))
        findViewById<TextView>(R.id.episodeTitleView).text = postResource.title
        findViewById<TextView>(R.id.postResourceAuthorView).text = postResource.author
        val duration = postResource.episodeDuration
        findViewById<TextView>(R.id.episodeDurationView).text = if (duration != null && duration > 0) TimeFormatter.formatDuration(duration, true) else ""
        val playButton = findViewById<View>(R.id.episode_play_btn)
        playButton.visibility = if (showPlayButton) View.VISIBLE else View.GONE
        updatePlayState(postResource, welviLinPlayer)
        // 0 is the play button, 1 the whole card (EpisodeClickListener)
        playButton.setOnClickListener(EpisodeClickListener(0, postResource, listener))
        setOnClickListener(EpisodeClickListener(1, postResource, listener))
    }

    fun updatePlayState(postResource: PostResource, welviLinPlayer: WelviLinPlayer) {
        val playing = !TextUtils.isEmpty(postResource.eid) && welviLinPlayer.isPlaying(postResource.eid!!)
        findViewById<TypefaceIconView>(R.id.episode_play_btn).setPattern(resources.getInteger(if (playing) R.integer.bj else R.integer.bi))
    }
}
