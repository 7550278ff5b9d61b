package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import o3.a.t;
import o3.a.u;

public final class ActionRunner implements u {
    private final BaseActivity activity;

    public ActionRunner(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a(t emitter) throws Exception {
        // This method emits nothing itself; the emitter goes unchanged to checkAutoDelete on the
        // activity.
        this.activity.checkAutoDelete(emitter);
    }
}
