/*
 * Copies QuaberiaActivity's route arguments from its launching intent: inject looks up the
 * serialization service, then reads the jumpDraft and jumpReplays boolean extras. Each extra
 * defaults to the field's current value, so an absent extra leaves that field unchanged.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class QuaberiaActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuaberiaActivity substitute = (QuaberiaActivity)target;
    substitute.jumpDraft = substitute.getIntent().getBooleanExtra("jumpDraft", substitute.jumpDraft);
    substitute.jumpReplays = substitute.getIntent().getBooleanExtra("jumpReplays", substitute.jumpReplays);
  }
}
