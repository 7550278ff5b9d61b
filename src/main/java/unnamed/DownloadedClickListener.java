/*
 * Handles clicks on the two dismissible cards of the downloaded-episodes screen. It picks the
 * action by actionType and casts target to DownloadedActivity on each click. Kinds 1 and 2 close
 * the auto-delete card, one by updating download settings and the other by writing a preference.
 * Kind 0 hides the storage hint card and sets a flag on the activity.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

public final class DownloadedClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value other than 0, 1 or 2 throws NullPointerException when
     * clicked.
     */
    public final int actionType;
    public final Object target;

    public DownloadedClickListener(int actionType, Object target) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 2: {
                DownloadedActivity activity2 = (DownloadedActivity) target;
                // The preference flag is written on every click, but the card's visibility is
                // changed only when it isn't already hidden.
                DownloadedActivity.getPreferencesHelper(activity2).putBoolean("ignore_auto_delete_card", true);
                CardView autoDeleteCard = (CardView) activity2.findCachedViewById(R$id.auto_delete_card);
                if (autoDeleteCard.getVisibility() != 8) {
                    ((CardView) activity2.findCachedViewById(R$id.auto_delete_card)).setVisibility(8);
                }
                return;
            }
            case 1: {
                DownloadedActivity activity1 = (DownloadedActivity) target;
                DownloadedActivity.getDataStore(activity1).getDownloadSettings().update(null, Integer.valueOf(1), null, null);
                CardView autoDeleteCard = (CardView) activity1.findCachedViewById(R$id.auto_delete_card);
                if (autoDeleteCard.getVisibility() != 8) {
                    ((CardView) activity1.findCachedViewById(R$id.auto_delete_card)).setVisibility(8);
                }
                return;
            }
            case 0: {
                DownloadedActivity activity0 = (DownloadedActivity) target;
                ((CardView) activity0.findCachedViewById(R$id.storage_hint_card)).setVisibility(8);
                // Unlike kinds 1 and 2, this case only sets a field on the activity and writes
                // nothing to preferences or settings.
                activity0.storageHintClosed = true;
                return;
            }
            default:
                throw null;
        }
    }
}
