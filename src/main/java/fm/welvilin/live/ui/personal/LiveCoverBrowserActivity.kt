package fm.welvilin.live.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.image.glide.ImageLoader
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Shows a live profile's picture full screen: the image at the intent's data URI. A tap closes it.
 */
class LiveCoverBrowserActivity : BaseSwipeActivity() {

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = R.layout.screens_live_cover_browser

    override fun getMainScrollableView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cover = findViewById<ImageView>(R.id.cover)
        ImageLoader.loadCover(this, intent.dataString, cover)
        cover.setOnClickListener { finish() }
    }
}
