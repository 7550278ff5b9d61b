/*
 * Fills WelvilinNewPlayerActivity from its launch Intent: it fetches the SerializationService from
 * ARouter, reads the event_source extra, and sets isRestore from the is_from_external extra.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WelvilinNewPlayerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelvilinNewPlayerActivity substitute = (WelvilinNewPlayerActivity)target;
    substitute.getIntent().getStringExtra("event_source");
    // A missing extra leaves isRestore at its current value.
    substitute.isRestore = substitute.getIntent().getBooleanExtra("is_from_external", substitute.isRestore);
  }
}
