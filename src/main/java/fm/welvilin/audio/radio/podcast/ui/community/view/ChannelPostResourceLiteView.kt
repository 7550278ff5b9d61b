package fm.welvilin.audio.radio.podcast.ui.community.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The small form of a post's channel card (layout os), for the lite post lists: PostAdapterHelper
 * fills its cover and title and sets its click.
 */
class ChannelPostResourceLiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
