/*
 * Comparator for Channel objects that orders them by the at value of their realtime model, larger
 * values first; a null channel makes the checks throw.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import app.sync.state.SyncState;

import java.util.Comparator;

public final class RealtimeChannelComparator<T> implements Comparator {

   public static final RealtimeChannelComparator INSTANCE = new RealtimeChannelComparator<>();

   public RealtimeChannelComparator() {
      super();
   }

   // most recent realtime update first
   @Override
   public int compare(Object object1, Object object2) {
      Channel c1 = (Channel)object1;
      Channel c2 = (Channel)object2;
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(c2, "o2");
      SyncState guard2 = c2.getRealtimeChannelModel();
      // A channel with no realtime model counts as 0, so it sorts after any channel whose value is
      // positive.
      long l2 = guard2 != null ? guard2.at : 0L;
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(c1, "o1");
      SyncState guard1 = c1.getRealtimeChannelModel();
      long l1 = guard1 != null ? guard1.at : 0L;
      // Compares o2 against o1 to reverse the order: with at 200 for o1 and 100 for o2, l2 < l1
      // gives -1 and o1 comes first.
      int i = l2 < l1 ? -1 : (l2 == l1 ? 0 : 1);
      return i;
   }

}
