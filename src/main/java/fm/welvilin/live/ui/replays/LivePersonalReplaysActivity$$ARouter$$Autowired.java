/*
 * Fills LivePersonalReplaysActivity's suid from the launching intent's int extra "suid", and
 * fetches the router's SerializationService into its own field.
 */
package fm.welvilin.live.ui.replays;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LivePersonalReplaysActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LivePersonalReplaysActivity livePersonalReplaysActivity = (LivePersonalReplaysActivity) obj;
        // The field's current value is the fallback, so without the extra suid keeps whatever it
        // held before inject ran.
        livePersonalReplaysActivity.suid = livePersonalReplaysActivity.getIntent().getIntExtra("suid", livePersonalReplaysActivity.suid);
    }
}
