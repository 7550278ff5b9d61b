/*
 * ARouter field injector for CategoryActivity that copies the "country" intent extra into its
 * country field.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        CategoryActivity substitute = (CategoryActivity) target;
        // getStringExtra gives null when the extra is absent, so country can be null.
        substitute.country = substitute.getIntent().getStringExtra("country");
    }
}
