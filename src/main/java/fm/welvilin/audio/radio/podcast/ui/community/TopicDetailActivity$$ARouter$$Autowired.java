/*
 * Looks up the router's serialization service, then casts the target to TopicDetailActivity and
 * sets its topic from the intent's "topic" parcelable extra.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the routed extras into the activity.
 */
public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    // With no "topic" extra this sets topic to null; onCreate then reads the intent again and
    // finishes when no tag is found.
    substitute.topic = substitute.getIntent().getParcelableExtra("topic");
  }
}
