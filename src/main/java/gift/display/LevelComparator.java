/*
 * Comparator applied to DisplayBehavior elements, keyed on getLevel.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.DisplayBehavior;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/* Orders behaviors by descending level. */
public final class LevelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Both arguments are cast to DisplayBehavior; equal levels return 0, so a stable sort
        // keeps their input order.
        return ComparisonsKt.compareValues(Integer.valueOf(((DisplayBehavior) t2).getLevel()), Integer.valueOf(((DisplayBehavior) t).getLevel()));
    }
}
