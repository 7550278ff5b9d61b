/*
 * Fills a CategoryChannelsActivity's four routing fields from its launch intent extras "id",
 * "name", "from" and "country", after looking up ARouter's SerializationService; a missing extra
 * leaves its field null.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryChannelsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    CategoryChannelsActivity substitute = (CategoryChannelsActivity) target;
    substitute.categoryId = substitute.getIntent().getStringExtra("id");
    substitute.categoryName = substitute.getIntent().getStringExtra("name");
    substitute.sourceFrom = substitute.getIntent().getStringExtra("from");
    substitute.country = substitute.getIntent().getStringExtra("country");
  }
}
