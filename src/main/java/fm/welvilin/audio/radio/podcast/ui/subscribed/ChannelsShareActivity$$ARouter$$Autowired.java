/*
 * Fills the activity's tagName from the launching intent's "tagName" string extra when ARouter
 * injects it, after first looking up the router's SerializationService.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelsShareActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChannelsShareActivity substitute = (ChannelsShareActivity)target;
        // A missing extra leaves tagName null, which the activity treats as no tag.
        substitute.tagName = substitute.getIntent().getStringExtra("tagName");
    }
}
