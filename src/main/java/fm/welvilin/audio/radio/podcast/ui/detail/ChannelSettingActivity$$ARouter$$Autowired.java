/*
 * Fills a ChannelSettingActivity's channelId from the "cid" intent extra and showCheckBox from
 * "check_box" when the router injects it. A missing "check_box" extra leaves showCheckBox at its
 * current value, and the router's SerializationService is fetched first.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelSettingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelSettingActivity substitute = (ChannelSettingActivity)target;
    substitute.channelId = substitute.getIntent().getStringExtra("cid");
    substitute.showCheckBox = substitute.getIntent().getBooleanExtra("check_box", substitute.showCheckBox);
  }
}
