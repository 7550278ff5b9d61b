/*
 * Copies the "cid" string extra of a ChannelSettingTagsActivity's intent into its channelId field
 * when ARouter injects that activity, after fetching the SerializationService through ARouter.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelSettingTagsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelSettingTagsActivity substitute = (ChannelSettingTagsActivity)target;
    // A missing extra leaves channelId null.
    substitute.channelId = substitute.getIntent().getStringExtra("cid");
  }
}
