package fm.welvilin.audio.radio.podcast.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import d.d.a.a.b.a;

/**
 * Copies the "cid" intent extra into channelId. If the extra is missing, channelId becomes null.
 */
public class ChannelSettingTagsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.b().a(SerializationService.class);
    ChannelSettingTagsActivity substitute = (ChannelSettingTagsActivity)target;
    substitute.channelId = substitute.getIntent().getStringExtra("cid");
  }
}
