package fm.welvilin.live.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.cache.ContentCache
import app.image.glide.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * Shows a live profile's picture full screen (/live/cover/browser, a tap on the profile's cover): the profile hands its
 * photo list through the content cache's objects under "cover_key", and the one tapped as "index". A tap closes it.
 */
@Route(path = "/live/cover/browser")
class LiveCoverBrowserActivity : BaseSwipeActivity() {

    @Inject
    lateinit var stateCache: ContentCache

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = R.layout.screens_live_cover_browser

    override fun getMainScrollableView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cover = findViewById<ImageView>(R.id.cover)
        val urls = stateCache.objectCache.get(intent.getStringExtra("cover_key") ?: "") as? List<*>
        ImageLoader.loadCover(this, urls?.getOrNull(intent.getIntExtra("index", 0)) as? String, cover)
        cover.setOnClickListener { finish() }
    }
}
