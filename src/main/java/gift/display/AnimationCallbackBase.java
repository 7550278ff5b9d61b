/*
 * Implements the animation lifecycle by holding one optional no-argument function per hook and
 * invoking it when present, so callers supply only the hooks they need. The mask constructor lets
 * callers pass nulls by position. The copy constructor lifts the functions out of another
 * instance, which lets subclasses add view handling and still forward to the original hooks.
 */
package gift.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AnimationCallbackBase implements AnimationCallback {
    public final Function0<Unit> cancel;
    public final Function0<Unit> enter;
    public final Function0<Unit> exit;
    public final Function0<Unit> hide;
    public final Function0<Unit> prepared;
    public final Function0<Unit> show;

    public AnimationCallbackBase() {
        // Mask 63 sets all six bits (1+2+4+8+16+32), so every hook starts null and each callback
        // method does nothing.
        this(null, null, null, null, null, null, 63);
    }

    // Each bit of mask marks a callback that falls back to null.
    public AnimationCallbackBase(Function0 prepared, Function0 show, Function0 enter, Function0 hide, Function0 exit, Function0 cancel, int mask) {
        // Bit 1 is prepared, 2 show, 4 enter, 8 hide, 16 exit and 32 cancel; a set bit overrides
        // any function passed, e.g. mask 3 nulls prepared and show.
        prepared = (mask & 1) != 0 ? null : prepared;
        show = (mask & 2) != 0 ? null : show;
        enter = (mask & 4) != 0 ? null : enter;
        hide = (mask & 8) != 0 ? null : hide;
        exit = (mask & 16) != 0 ? null : exit;
        cancel = (mask & 32) != 0 ? null : cancel;
        this.prepared = prepared;
        this.show = show;
        this.enter = enter;
        this.hide = hide;
        this.exit = exit;
        this.cancel = cancel;
    }

    @Override // gift.display.AnimationCallback
    public void onCanceled() {
        Function0<Unit> aVar = this.cancel;
        // A null hook is skipped, so any hook left unset is a no-op; the other five methods below
        // follow the same pattern.
        if (aVar != null) {
            aVar.invoke();
        }
    }

    @Override // gift.display.AnimationCallback
    public void onEnter() {
        Function0<Unit> aVar = this.enter;
        if (aVar != null) {
            aVar.invoke();
        }
    }

    @Override // gift.display.AnimationCallback
    public void onExit() {
        Function0<Unit> aVar = this.exit;
        if (aVar != null) {
            aVar.invoke();
        }
    }

    @Override // gift.display.AnimationCallback
    public void onHide() {
        Function0<Unit> aVar = this.hide;
        if (aVar != null) {
            aVar.invoke();
        }
    }

    @Override // gift.display.AnimationCallback
    public void onPrepared() {
        Function0<Unit> aVar = this.prepared;
        if (aVar != null) {
            aVar.invoke();
        }
    }

    @Override // gift.display.AnimationCallback
    public void onShow() {
        Function0<Unit> aVar = this.show;
        if (aVar != null) {
            aVar.invoke();
        }
    }

    /**
     * Functions are copied only when the argument is an AnimationCallbackBase; any other
     * AnimationCallback, or null, leaves all six hooks null. Mask 0 keeps every copied function.
     */
    public AnimationCallbackBase(AnimationCallback animationCallback) {
        this(animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).prepared : null, animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).show : null, animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).enter : null, animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).hide : null, animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).exit : null, animationCallback instanceof AnimationCallbackBase ? ((AnimationCallbackBase) animationCallback).cancel : null, 0);
    }
}
