/*
 * Fills a ChannelDetailActivity's fields from its launch intent. inject fetches the
 * SerializationService from ARouter, casts the target, copies the parcelable "data" extra into
 * mChannel, and copies the "from", "sub_cmd" and "sub_id" string extras into their matching
 * fields.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public class ChannelDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelDetailActivity substitute = (ChannelDetailActivity) target;
    substitute.mChannel = (Channel) substitute.getIntent().getParcelableExtra("data");
    substitute.mFrom = substitute.getIntent().getStringExtra("from");
    substitute.mSubCmd = substitute.getIntent().getStringExtra("sub_cmd");
    substitute.mSubId = substitute.getIntent().getStringExtra("sub_id");
  }
}
