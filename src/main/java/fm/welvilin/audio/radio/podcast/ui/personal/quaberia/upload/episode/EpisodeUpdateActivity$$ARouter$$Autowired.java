/*
 * Fills the activity's episode field from the launching intent: inject casts the target to
 * EpisodeUpdateActivity, fetches ARouter's SerializationService, then reads the parcelable extra
 * stored under "episode_data", the same name the activity's @Autowired field declares.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public class EpisodeUpdateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EpisodeUpdateActivity substitute = (EpisodeUpdateActivity)target;
    substitute.episode= substitute.getIntent().getParcelableExtra("episode_data");
  }
}
