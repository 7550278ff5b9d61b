/*
 * Orders drop gift items by duration, longest first, since t2's duration is compared against t's.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.DropGiftView;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class GiftItemIdComparator<T> implements Comparator<T> {
    public GiftItemIdComparator() {
    }

    @Override
    public final int compare(T t, T t2) {
        // Both arguments are cast to GiftItem, so any other element type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(Long.valueOf(((DropGiftView.GiftItem) t2).duration), Long.valueOf(((DropGiftView.GiftItem) t).duration));
    }
}
