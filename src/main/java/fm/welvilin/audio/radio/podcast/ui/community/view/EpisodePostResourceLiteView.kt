package fm.welvilin.audio.radio.podcast.ui.community.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The small form of a post's episode card (layout ou), for the lite post lists: PostAdapterHelper
 * fills its cover, title and play button and sets its clicks.
 */
class EpisodePostResourceLiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
