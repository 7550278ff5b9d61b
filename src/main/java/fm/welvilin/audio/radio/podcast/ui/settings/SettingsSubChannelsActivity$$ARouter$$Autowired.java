/*
 * ARouter runs this when the activity is injected. It looks up the serialization service, then
 * copies the "cid" string and "from" int extras into the activity's fields.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/** ARouter's injector for SettingsSubChannelsActivity's @Autowired fields (the generated class, written by hand). */
public class SettingsSubChannelsActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SettingsSubChannelsActivity substitute = (SettingsSubChannelsActivity) target;
        substitute.cid = substitute.getIntent().getStringExtra("cid");
        // The field's current value is the fallback, so a missing "from" extra keeps whatever the
        // activity already holds.
        substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    }
}
