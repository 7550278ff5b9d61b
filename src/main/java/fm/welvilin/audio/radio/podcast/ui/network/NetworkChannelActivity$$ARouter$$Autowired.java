/*
 * Copies the launch intent's string extras into a NetworkChannelActivity's routed fields, so that
 * networkId, networkName and country are set when the screen starts.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NetworkChannelActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    NetworkChannelActivity substitute = (NetworkChannelActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves the field null.
    substitute.networkId = substitute.getIntent().getStringExtra("networkId");
    substitute.networkName = substitute.getIntent().getStringExtra("name");
    substitute.getIntent().getStringExtra("from");
    substitute.country = substitute.getIntent().getStringExtra("country");
  }
}
