/*
 * Sets OpmlSelectChannelActivity's uri field from the launching intent's "uri" parcelable extra
 * when ARouter calls inject, after first fetching a SerializationService through ARouter
 * navigation.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml

import android.net.Uri

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter as a

class `OpmlSelectChannelActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = a.getInstance().navigation(SerializationService::class.java)
        var substitute = `object` as OpmlSelectChannelActivity;
        substitute.uri = substitute.intent.getParcelableExtra<Uri>("uri")
    }
}
