/*
 * Category pages come from the API and volume rows are rebuilt from the meditation manager's data
 * changes. Both subscriptions are bound to the lifecycle and deliver on the main thread. Opening
 * and closing slide mainContent vertically. isVolumeShown alone decides which of viewPager and
 * volumeLayout is visible, and it survives recreation through the saved bundle. The companion
 * helpers are @JvmStatic and take the activity as an argument, so the listener classes built with
 * the activity can call them.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.meditation.ui.CategoryFinishListener
import app.meditation.ui.CategoryLayoutListener
import app.meditation.ui.CategoryPreDrawListener
import app.meditation.ui.VolumeSeekListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.manager.MeditationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The sound categories over the meditation player: one page of sounds a category, and a volume
 * panel with one slider a sound of the playing combination. It slides up on open and down on close.
 */
@Route(path = "/app/meditation/category")
class MeditationCategoryActivity : KtBaseActivity() {

    @Inject
    lateinit var meditationManager: MeditationManager

    @Inject
    lateinit var dataManager: DataManager

    @Autowired(name = "showVolume")
    @JvmField
    var showVolume: Boolean = false

    /** Whether the volume panel is open; applied to the views after the first layout. */
    @JvmField
    var isVolumeShown = false

    /**
     * Set by the first back press, so further presses during the 300 ms slide-out start no second
     * animation.
     */
    private var closing = false

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView(): View? = null

    override fun layoutResId(): Int = R.layout.screens_meditation_category

    fun findCachedView(id: Int): View? = findCachedViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes precedence over the route extra, so recreation keeps the panel as it
        // was left; on a first launch the autowired showVolume, false by default, decides.
        isVolumeShown = savedInstanceState?.getBoolean("showVolume") ?: showVolume
        val rootView = findViewById<FrameLayout>(R.id.rootView)
        // Both listeners receive the activity itself and are registered before the first layout
        // pass, so they see it.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(CategoryLayoutListener(this))
        rootView.viewTreeObserver.addOnPreDrawListener(CategoryPreDrawListener(this))
        // A tap on rootView outside the content closes the screen like back. The empty listener on
        // mainContent consumes taps so they never reach rootView.
        rootView.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.mainContent).setOnClickListener { }
        findViewById<View>(R.id.volumeButton).setOnClickListener {
            // With animate true only the panel becoming visible fades in; the other switches to
            // GONE at once.
            if (isVolumeShown) hideVolume(this, true) else showVolume(this, true)
        }
        // The tabs take their titles from the adapter's getPageTitle once the adapter is set.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))

        // A null data list becomes empty, which gives a pager with no pages; errors are only
        // printed.
        lifecycleSubscribe(dataManager.welvilinApi.getMeditationCategoryList()
                .map { it.data ?: emptyList() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                { categories -> findViewById<ViewPager>(R.id.viewPager).adapter = CategoryPagerAdapter(supportFragmentManager, categories) },
                { it.printStackTrace() })

        // Every data change rebuilds all rows from trace.newData.
        lifecycleSubscribe(meditationManager.observeDataChanged().observeOn(AndroidSchedulers.mainThread()),
                { trace -> bindVolumes(trace.newData) }, { it.printStackTrace() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate on recreation.
        outState.putBoolean("showVolume", isVolumeShown)
    }

    override fun onBackPressed() {
        if (closing) return
        closing = true
        val content = findViewById<View>(R.id.mainContent)
        // Moves the content down by its own height, fully off its bottom edge. For example, a 900
        // px tall content ends at translationY 900 after 300 ms.
        content.animate().translationY(content.height.toFloat()).setDuration(ANIMATION_MILLIS)
                .setListener(CategoryFinishListener(this)).start()
    }

    /** One row a sound of the combination: its title and a slider tagged with its player index. */
    private fun bindVolumes(combination: MeditationCombination) {
        val volumeLayout = findViewById<LinearLayout>(R.id.volumeLayout)
        // Clearing first keeps rows of a previous combination from staying in the panel.
        volumeLayout.removeAllViews()
        // A null item list leaves the panel empty.
        for (music in combination.meditationItemList.orEmpty()) {
            val row = layoutInflater.inflate(R.layout.screens_meditation_volume_item, volumeLayout, false)
            row.findViewById<TextView>(R.id.title)!!.text = music.title
            val seekBar = row.findViewById<SeekBar>(R.id.seekBar)!!
            // VolumeSeekListener gets only the activity, so the tag, the index indexMusic returns,
            // is what ties a slider to its sound.
            seekBar.tag = meditationManager.indexMusic(music)
            seekBar.setOnSeekBarChangeListener(VolumeSeekListener(this))
            volumeLayout.addView(row)
        }
    }

    class CategoryPagerAdapter(fm: FragmentManager, private val categories: List<MeditationCategory>) : FragmentPagerAdapter(fm) {
        /**
         * The category is set directly on each new fragment the pager asks for.
         */
        override fun getItem(position: Int): Fragment = MeditationCategoryFragment().apply { category = categories[position] }

        override fun getCount(): Int = categories.size

        override fun getPageTitle(position: Int): CharSequence? = categories[position].name
    }

    companion object {
        private const val ANIMATION_MILLIS = 300L

        @JvmStatic
        fun getMeditationManager(activity: MeditationCategoryActivity): MeditationManager = activity.meditationManager

        /** Slides the content up from below the screen; run once, before the first frame is drawn. */
        @JvmStatic
        fun animateMainContentIn(activity: MeditationCategoryActivity) {
            val content = activity.findViewById<View>(R.id.mainContent)
            // Starts one rootView height below its resting place (e.g. 1920 px) and animates to 0.
            content.translationY = activity.findViewById<View>(R.id.rootView).height.toFloat()
            content.animate().translationY(0f).setDuration(ANIMATION_MILLIS).start()
        }

        @JvmStatic
        fun showVolume(activity: MeditationCategoryActivity, animate: Boolean) {
            activity.isVolumeShown = true
            setPanel(activity.findViewById(R.id.volumeLayout), View.VISIBLE, animate)
            setPanel(activity.findViewById(R.id.viewPager), View.GONE, animate)
        }

        @JvmStatic
        fun hideVolume(activity: MeditationCategoryActivity, animate: Boolean) {
            activity.isVolumeShown = false
            setPanel(activity.findViewById(R.id.volumeLayout), View.GONE, animate)
            setPanel(activity.findViewById(R.id.viewPager), View.VISIBLE, animate)
        }

        private fun setPanel(view: ViewGroup, visibility: Int, animate: Boolean) {
            view.visibility = visibility
            // Hiding and unanimated showing only change visibility. Only an animated show fades
            // from alpha 0 to 1 over 300 ms.
            if (animate && visibility == View.VISIBLE) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(ANIMATION_MILLIS).start()
            }
        }
    }
}
