/*
 * Copies the launching Intent's Parcelable extra under key "data" into ChannelUpdateActivity's
 * channel field, matching its @Autowired(name = "data") declaration. inject also looks up
 * ARouter's SerializationService, which this class does not otherwise use.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public class ChannelUpdateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelUpdateActivity substitute = (ChannelUpdateActivity)target;
    substitute.channel = substitute.getIntent().getParcelableExtra("data");
  }
}
