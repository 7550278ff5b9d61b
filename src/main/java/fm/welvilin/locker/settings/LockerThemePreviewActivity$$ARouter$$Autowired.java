/*
 * Copies the parcelable Theme from the launching intent's "data" extra into the preview activity's
 * theme field, using the key the adapter's preview route sets. Until this runs, theme is null.
 */
package fm.welvilin.locker.settings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LockerThemePreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LockerThemePreviewActivity substitute = (LockerThemePreviewActivity)target;
    substitute.theme = substitute.getIntent().getParcelableExtra("data");
  }
}
