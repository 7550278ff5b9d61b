/*
 * Fills TracklistActivity's source field from the launching intent's "source" string extra, which
 * getStringExtra returns as null when the extra is missing. It fetches ARouter's
 * SerializationService first. A target of any other class fails the cast.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TracklistActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TracklistActivity substitute = (TracklistActivity)target;
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
