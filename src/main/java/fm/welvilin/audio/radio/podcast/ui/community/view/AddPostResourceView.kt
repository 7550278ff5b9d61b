package fm.welvilin.audio.radio.podcast.ui.community.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The post editor's "add a channel or an episode" card, shown while the post has none; the editor
 * opens the channel picker from it.
 */
class AddPostResourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
