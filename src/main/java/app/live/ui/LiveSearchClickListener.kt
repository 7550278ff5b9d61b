/*
 * Opens the personal info page of a followed user tapped in the live search results, and marks
 * quitLogged on the hosting SearchActivity.
 */
package app.live.ui
import fm.welvilin.live.ui.LiveSearchFragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.live.model.data.follow.FollowUser

class LiveSearchClickListener(private val fragment: LiveSearchFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, index: Int) {
        val followUser = baseQuickAdapter.getItem(index)
        // Null items and items of other types skip navigation, but the flag below is still set.
        if (followUser != null && followUser is FollowUser) {
            RouteLauncher.openLivePersonalInfo((followUser as FollowUser).suid)
        }
        // This runs on every tap, whether or not a page was opened.
        if (fragment.activity is SearchActivity) {
            (fragment.activity as SearchActivity).quitLogged = true
        }
    }
}
