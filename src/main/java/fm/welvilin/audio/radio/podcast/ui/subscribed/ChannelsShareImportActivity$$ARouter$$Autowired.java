/*
 * Copies the "clid" string extra of the launching Intent into
 * ChannelsShareImportActivity.channelId, matching that field's @Autowired name, after fetching a
 * SerializationService from ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelsShareImportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails for any other target type; if the extra is absent, getStringExtra leaves
    // channelId null.
    ChannelsShareImportActivity substitute = (ChannelsShareImportActivity)target;
    substitute.channelId = substitute.getIntent().getStringExtra("clid");
  }
}
