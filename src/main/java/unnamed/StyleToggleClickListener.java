/*
 * Click handler for the new-release episode list options, with the target cast to
 * NewReleaseActivity on each click. Kind 0 moves uiStyle to its next value and kind 1 flips the
 * sort order. Both take the newValue of the ValueChange returned by g() on
 * getEpisodeOptionSubject(). They then push a new ValueChange built from the changed options and
 * that same newValue. Kind 2 opens the options popup anchored to the clicked view.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;
import app.model.state.EpisodeListOptions;
import app.util2.ValueChange;

import p3.u.b.p;

public final class StyleToggleClickListener implements View.OnClickListener {

    public StyleToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    public final Object target;
    public final int kind;
    @Override
    public final void onClick(View v) {
        EpisodeListOptions episodeListOptions;
        NewReleaseActivity baseStoreActivity;
        switch (kind){
            case 0:
            episodeListOptions = (EpisodeListOptions) ((ValueChange) ((NewReleaseActivity) target).getEpisodeOptionSubject().g()).newValue;
            // If there are no current options yet, the click does nothing.
            if (episodeListOptions != null) {
                EpisodesListUIStyle next = episodeListOptions.uiStyle.next();
                o3.a.p0.a episodeOptionSubject = ((NewReleaseActivity) target).getEpisodeOptionSubject();
                // The first argument holds the new options, with filter and order kept and uiStyle
                // replaced. The second argument is the newValue that was read before this push.
                episodeOptionSubject.onNext(new ValueChange<>(
                        new EpisodeListOptions(episodeListOptions.filter, episodeListOptions.order, next),
                        ((ValueChange) episodeOptionSubject.g()).newValue));
            }
            return;
            case 1:

            episodeListOptions = (EpisodeListOptions) ((ValueChange) ((NewReleaseActivity) target).getEpisodeOptionSubject().g()).newValue;
            if (episodeListOptions != null) {
                // Order 1 becomes 0 and any other value becomes 1. For example, order 0 becomes 1
                // and order 1 becomes 0.
                int i = episodeListOptions.order == 1 ? 0 : 1;
                o3.a.p0.a episodeOptionSubject2 = ((NewReleaseActivity) target).getEpisodeOptionSubject();
                EpisodeListOptions episodeListOptions2 = new EpisodeListOptions(episodeListOptions.filter, i, episodeListOptions.uiStyle);
                episodeOptionSubject2.onNext(new ValueChange<>(episodeListOptions2, ((ValueChange) episodeOptionSubject2.g()).newValue));
            }
            return;
            case 2:

            baseStoreActivity = (NewReleaseActivity) target;
            p.a((Object) v, "it");
            // The popup is anchored to the clicked view, which must be non-null, as the check
            // above it requires.
            NewReleaseActivity.showOptionsPopup(baseStoreActivity, v);
            return;
            default:throw null;

        }
    }
}
