/*
 * Opens the detail screen for a tapped Post and logs a click event named by whether the post is
 * among the first 20 entries of the fragment's post list. Every tap, Post or not, sets the hosting
 * SearchActivity's quitLogged flag.
 */
package app.search.listener.post

import android.view.View
import app.deeplink.RouteLauncher
import app.data.eventLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment

class PostClickListener constructor(val fragment: SearchPostsFragment)
    : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is Post) {
            RouteLauncher.openPostDetail(item, "post")
            val postAdapter = fragment.postListAdapter
            val idx = postAdapter.data.indexOf(item)
            // The index comes from fragment.postListAdapter, not the clicked adapter. An index of
            // -1 (absent) or 20 and up yields _nfp: with queryType "kw", index 5 gives
            // "srch_post_kw_fp" and index 25 gives "srch_post_kw_nfp".
            val postClkEvent = if (idx == -1 || idx >= 20) {
                "srch_post_" + fragment.queryType + "_nfp"
            } else {
                "srch_post_" + fragment.queryType + "_fp"
            }
            fragment.pageTracker.trackDailyUsageLimit("post_clk")
            // A null cmtId is logged as an empty string.
            fragment.pageTracker.eventLogger.logCountedEvent("post_clk", postClkEvent, item.cmtId?: "")
        }
        (fragment.activity as? SearchActivity)?.quitLogged = true
    }
}
