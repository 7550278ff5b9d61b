/*
 * Keeps pending gift programs in one sorted list per display behavior, keyed by the behavior's
 * ordinal. insert binary-searches its list with a custom ordering and adds the program at the
 * position found.
 */
package gift.display;

import android.util.SparseArray;

import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramQueue {
    /**
     * Lists are created lazily, the first time a program of that behavior is inserted.
     */
    public final SparseArray<ArrayList<GiftProgram>> programsByBehavior = new SparseArray<>();

    public final void insert(GiftProgram giftProgram) {
        int insertIndex;
        Intrinsics.checkParameterIsNotNull(giftProgram, "program");
        ArrayList<GiftProgram> arrayList = this.programsByBehavior.get(giftProgram.getBehavior().ordinal());
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.programsByBehavior.put(giftProgram.getBehavior().ordinal(), arrayList);
        }
        // Binary search for the insertion point; equal entries keep the new program after them.
        int high = arrayList.size() - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                insertIndex = low;
                break;
            }
            // The unsigned shift keeps mid non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            GiftProgram current = arrayList.get(mid);
            if (current != null) {
                Intrinsics.checkParameterIsNotNull(giftProgram, "program");
                // The local user is read on every comparison; when it is null the local-sender
                // branch is skipped.
                LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
                int cmp = 1;
                // When the entry was sent by the local user, the new program goes before it (cmp
                // 1) unless it has the same sender and is not older, e.g. a later gift from that
                // user lands after their earlier one.
                if (userInfo != null && current.getSenderSuid() == userInfo.getSuid()) {
                    if (current.getSenderSuid() == giftProgram.getSenderSuid() && current.timestamp <= giftProgram.timestamp) {
                        cmp = -1;
                    }
                } else if (current.getPrice() < giftProgram.getPrice()) {
                    cmp = -1;
                } else if (current.getPrice() <= giftProgram.getPrice()) {
                    if (current.getSenderRank() < giftProgram.getSenderRank()) {
                        cmp = -1;
                    } else if (current.getSenderRank() <= giftProgram.getSenderRank()) {
                        cmp = current.timestamp < giftProgram.timestamp ? -1 : current.timestamp <= giftProgram.timestamp ? 0 : 1;
                    }
                }
                if (cmp < 0) {
                    low = mid + 1;
                } else if (cmp <= 0) {
                    insertIndex = mid + 1;
                    break;
                } else {
                    high = mid - 1;
                }
            } else {
                throw null;
            }
        }
        arrayList.add(insertIndex, giftProgram);
    }
}
