// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout im, views.
package kotlinx.android.synthetic.main.im.view

import android.view.View
import fm.welvilin.audiobook.radio.podcastz.R

