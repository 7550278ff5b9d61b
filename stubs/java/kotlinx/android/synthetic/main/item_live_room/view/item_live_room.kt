// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout item_live_room, views.
package kotlinx.android.synthetic.main.item_live_room.view

import android.view.View
import fm.welvilin.audiobook.radio.podcastz.R

