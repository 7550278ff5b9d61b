/*
 * Run by ARouter with the SettingsActivity being opened. It copies the intent extras
 * "preferenceScreenKey" and "preferenceItemKey" into the preferenceScreenKey and itemKey fields,
 * leaving a field null when its extra is missing.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingsActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SettingsActivity substitute = (SettingsActivity) target;
        substitute.preferenceScreenKey = substitute.getIntent().getStringExtra("preferenceScreenKey");
        // The extra name differs from the field name.
        substitute.itemKey = substitute.getIntent().getStringExtra("preferenceItemKey");
    }
}
