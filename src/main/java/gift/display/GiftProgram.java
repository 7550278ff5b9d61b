/*
 * Pairs a received gift message with its gift info, stamped with its creation time. It exposes the
 * values the queue ranks programs by: price, sender rank, sender id, and the display behavior
 * derived from the info's display string.
 */
package gift.display;

import fm.welvilin.live.model.data.gift.GiftInfo;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.ui.gift.widget.DisplayBehavior;

import app.im.event.message.content.typed.GiftContent;

import kotlin.jvm.internal.Intrinsics;

public final class GiftProgram {
    public final GiftContent giftData;
    public final GiftInfo giftInfo;
    public final long timestamp;

    public GiftProgram(GiftContent giftContent, GiftInfo giftInfo) {
        Intrinsics.checkParameterIsNotNull(giftContent, "giftData");
        Intrinsics.checkParameterIsNotNull(giftInfo, "giftInfo");
        this.giftData = giftContent;
        this.giftInfo = giftInfo;
        // Set once at construction; the queue uses it to break ties between otherwise equal
        // programs.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Recomputed on every call from giftInfo's display string rather than cached.
     */
    public final DisplayBehavior getBehavior() {
        DisplayBehavior.Companion companion = DisplayBehavior.Companion;
        String display = this.giftInfo.getDisplay();
        if (companion == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(display, "display");
        // Matching is exact and case-sensitive, so e.g. "Drop" or an empty string yields UNKNOWN.
        switch (display) {
            case "drop":
                return DisplayBehavior.DROP;
            case "svga":
                return DisplayBehavior.SVGA;
            case "cross":
                return DisplayBehavior.CROSS;
            case "welcome":
                return DisplayBehavior.WELCOME;
            default:
                break;
        }
        return DisplayBehavior.UNKNOWN;
    }

    public final int getPrice() {
        return this.giftInfo.getPrice();
    }

    public final int getSenderRank() {
        LiveUserInfo liveUserInfo = this.giftData.sender;
        // A program with no sender ranks as 0.
        return liveUserInfo != null ? liveUserInfo.getContributionRank() : 0;
    }

    public final int getSenderSuid() {
        LiveUserInfo liveUserInfo = this.giftData.sender;
        // A program with no sender reports id 0.
        return liveUserInfo != null ? liveUserInfo.getSuid() : 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("[sentUser:").append(this.giftData.sender).append(" giftInfo:").append(this.giftInfo).append(']').toString();
    }
}
