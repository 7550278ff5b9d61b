/*
 * Copies the launching intent's "providerId" and "name" string extras into a
 * ProviderChannelActivity's fields, and looks up the routing serialization service into a public
 * field.
 */
package fm.welvilin.audio.radio.podcast.ui.provider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProviderChannelActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProviderChannelActivity substitute = (ProviderChannelActivity)target;
    substitute.providerId = substitute.getIntent().getStringExtra("providerId");
    substitute.providerName = substitute.getIntent().getStringExtra("name");
    substitute.getIntent().getStringExtra("from");
  }
}
