package fm.welvilin.audio.radio.podcast.ui.util.link

import android.net.Uri
import app.share.ShareHelper

/** The share links of a channel, an episode and a post (ShareHelper's host). */
object LinkBuilder {

    @JvmStatic
    fun channelUri(cid: String?): Uri = ShareHelper.buildChannelUri(cid, null)

    @JvmStatic
    fun episodeUri(eid: String?, source: String?): Uri = ShareHelper.buildShareUri(eid, source)

    @JvmStatic
    fun postUri(cmtId: String?, debug: Boolean): Uri = Uri.parse(ShareHelper.SHARE_HOST + "post/" + cmtId)
}
