/*
 * Media session custom action that builds its button from the base class fields and forwards each
 * triggered action name and its extras to a two-argument callback.
 */
package app.player.actions;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class CallbackCustomAction extends CustomActionBase {
    public final Function2 callback;
    /**
     * Holds the sixth constructor argument, which is separate from the base class's extras that
     * buildCustomAction sends.
     */
    public final Bundle extras;

    @Override
    public void onCustomAction(String action, Bundle extras) {
        this.callback.invoke(action, extras);
    }

    public CallbackCustomAction(Function2 callback, String name, Context context, int iconRes, int iconTint, Bundle extras, String action, CharSequence label, int iconRes2, Bundle extras2) {
        super(action, label, iconRes2, extras2);
        this.callback = callback;
        this.extras = extras;
    }
}
