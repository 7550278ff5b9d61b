/*
 * Copies the route parameters of FeaturedEpisodeListActivity from its launch intent into the
 * matching fields, keyed by the names in the activity's @Autowired annotations. Missing string
 * extras become null, while the boolean and int extras fall back to the field's current value.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeaturedEpisodeListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeaturedEpisodeListActivity substitute = (FeaturedEpisodeListActivity)target;
    substitute.channelId = substitute.getIntent().getStringExtra("id");
    substitute.source = substitute.getIntent().getStringExtra("from");
    substitute.autoPlay = substitute.getIntent().getBooleanExtra("play", substitute.autoPlay);
    substitute.startPosition = substitute.getIntent().getIntExtra("pos", substitute.startPosition);
    substitute.episodeId = substitute.getIntent().getStringExtra("eid");
    substitute.country = substitute.getIntent().getStringExtra("country");
  }
}
