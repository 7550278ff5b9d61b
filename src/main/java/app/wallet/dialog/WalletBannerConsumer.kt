package app.wallet.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletBanner
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletActivity
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.WalletBannerAdapter
import app.ui.WindowUtils
import io.reactivex.functions.Consumer

// Fills the wallet banner pager once the banner data arrives.
class WalletBannerConsumer<T>(val activity: WalletActivity) : Consumer<T> {
    override fun accept(value: T) {
        // Unchecked cast: data.summaries is read without a null check.
        val walletBanner = value as Result<WalletBanner>
        // Visibility of the wrapper = VISIBLE if banner non-empty, else GONE.
        val vis = if (walletBanner.data.summaries.size > 0) 0 else 8
        activity.findViewById<View>(R.id.wallet_viewpager_layout)
            .setVisibility(vis)

        // Build the pager adapter with banner items + services needed by click handlers.
        activity.mCustomPagerAdapter = WalletBannerAdapter(
            activity,
            walletBanner.data.summaries,
            activity.schemePathFilter,
            activity.contentEventLogger,
        )
        activity.findViewById<ViewPager>(R.id.wallet_viewpager).setAdapter(activity.mCustomPagerAdapter)

        // Resize viewpager height based on the screen size at a fixed aspect ratio.
        val vpLayoutParams = activity.findViewById<ViewPager>(R.id.wallet_viewpager)
            .getLayoutParams() as FrameLayout.LayoutParams
        val screenShortSide = WindowUtils.getScreenShortSide(
            activity.findViewById<ViewPager>(R.id.wallet_viewpager).getContext(),
        )
        // Height keeps a 688:128 ratio over the width minus 16dp. Example: a short side of 1080 px
        // with 16dp = 48 px gives (1080 − 48) × 128 / 688 = 192 px.
        vpLayoutParams.height =
            ((screenShortSide - WindowUtils.dipToPx(16)) * 128 / 688.0f).toInt()
        activity.findViewById<ViewPager>(R.id.wallet_viewpager).setLayoutParams(vpLayoutParams)

        // Show pager indicator only when there are multiple banners.
        val dotsVis = if (walletBanner.data.summaries.size > 1) 0 else 8
        activity.findViewById<CirclePageIndicator>(R.id.wallet_viewpager_dot)
            .setVisibility(dotsVis)
        // The indicator is bound to the same pager, after its adapter is set.
        activity.findViewById<CirclePageIndicator>(R.id.wallet_viewpager_dot)
            .setViewPager(activity.findViewById<ViewPager>(R.id.wallet_viewpager))

        // Kick off a rotating timer when there are 2+ banners; otherwise report banner 0 directly.
        if (walletBanner.data.summaries.size > 0) {
            if (walletBanner.data.summaries.size > 1) {
                val summaries = walletBanner.data.summaries
                val viewPager = activity.findViewById<ViewPager>(R.id.wallet_viewpager)
                // A new RemindTask is built for each call, because a TimerTask instance cannot be
                // scheduled twice.
                activity.remindTask = activity.RemindTask(summaries, viewPager)
                // Runs immediately, then every 3000 ms, on activity.timer.
                activity.timer.schedule(
                    activity.remindTask,
                    0L,
                    3000L,
                )
            } else {
                // With exactly one banner there is no rotation, so its impression is reported once
                // for index 0. With zero banners nothing is reported.
                activity.reportBannerImp(0)
            }
        }
    }
}
