/*
 * Copies the launch intent's "isFromBottom" boolean extra into a TagListActivity, falling back to
 * the field's current value when the extra is absent. It looks up ARouter's SerializationService
 * before doing so, and the target must be a TagListActivity or the cast fails.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TagListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    fm.welvilin.audio.radio.podcast.ui.tag.TagListActivity substitute = (fm.welvilin.audio.radio.podcast.ui.tag.TagListActivity)target;
    substitute.isFromBottom = substitute.getIntent().getBooleanExtra("isFromBottom", substitute.isFromBottom);
  }
}
