/*
 * Binds a gift program to the stage layout that plays it; both must be non-null at construction.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.DisplayMode;
import fm.welvilin.live.ui.gift.widget.VisualShowLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSlot {
    public final GiftProgram program;
    public final VisualShowLayout stage;

    public ShowSlot(VisualShowLayout visualShowLayout, GiftProgram giftProgram) {
        Intrinsics.checkParameterIsNotNull(visualShowLayout, "stage");
        Intrinsics.checkParameterIsNotNull(giftProgram, "program");
        this.stage = visualShowLayout;
        this.program = giftProgram;
    }

    public final boolean isStriking() {
        // True when the program's behavior has STRIKING mode; the behavior is derived again from
        // the display string on every call.
        return this.program.getBehavior().getMode() == DisplayMode.STRIKING;
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("[stage:").append(this.stage).append(" program:").append(this.program).append(']').toString();
    }
}
