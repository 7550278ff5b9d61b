/*
 * Runs when ARouter injects the activity: it fetches the router's serialization service into a
 * field, then casts the target and sets channelId from its intent.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the routed extras into the activity: its channel id ("cid").
 */
public class ChannelAdvancedOptionsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelAdvancedOptionsActivity substitute = (ChannelAdvancedOptionsActivity)target;
    // A missing "cid" extra gives a null channelId.
    substitute.channelId = substitute.getIntent().getStringExtra("cid");
  }
}
