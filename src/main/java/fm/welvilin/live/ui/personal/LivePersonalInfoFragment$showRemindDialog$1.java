package fm.welvilin.live.ui.personal;

import com.afollestad.materialdialogs.MaterialDialog;

import app.playback.event.EnabledHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reminder dialog's confirm button: posts the new reminder state on the fragment's event bus, as the
 * click listener does at once when a reminder is turned off.
 */
public final class LivePersonalInfoFragment$showRemindDialog$1 implements Function1<MaterialDialog, Unit> {
    public final LivePersonalInfoFragment fragment;
    public final boolean remind;

    public LivePersonalInfoFragment$showRemindDialog$1(LivePersonalInfoFragment fragment, boolean remind) {
        this.fragment = fragment;
        this.remind = remind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        fragment.rxEventBus.post(new EnabledHolder(remind));
        return Unit.INSTANCE;
    }
}
