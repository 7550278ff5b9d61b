/*
 * Opens the network detail screen for a tapped Publisher, keyed by its id; other item types open
 * nothing. Every tap still sets quitLogged on the hosting SearchActivity, and that step does
 * nothing if the fragment's activity is absent or of another type.
 */
package k.a.a.a.a.a.c.networksearch

import android.view.View
import app.deeplink.RouteLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.audio.radio.podcast.ui.search.network.SearchNetworksFragment

class NetworkItemClickListener constructor(val fragment: SearchNetworksFragment)
    : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is Publisher) {
            RouteLauncher.openNetworkDetail(item.id)
        }
        (fragment.activity as? SearchActivity)?.quitLogged = true
    }
}
