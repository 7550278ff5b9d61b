/*
 * Merges freshly loaded episode-list bundles into the ones already stored per channel id. Bundles
 * whose isValid() is false are dropped. Each remaining bundle is merged with the stored bundle for
 * its cid, or with an empty bundle when nothing is stored yet. The merged result replaces the
 * stored one in host.episodeListStore.
 */
package app.data.helpers;

import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BundleMergeConsumer<T> implements io.reactivex.functions.Consumer {

    public final PreferenceStore host;

    public BundleMergeConsumer(PreferenceStore host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        List result = (List) obj;
        // Valid bundles are appended to the list this helper returns, and the merge loop below
        // walks that whole list.
        ArrayList list = CommonHelpers.newArrayListChecked(result, "result");
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            EpisodeListBundle bundle = (EpisodeListBundle) element;
            if (bundle.isValid()) {
                list.add(element);
            }
        }
        for (EpisodeListBundle bundle : (ArrayList<EpisodeListBundle>) list) {
            PreferenceStore host = this.host;
            EpisodeListBundle previous = host.episodeListStore.getEpisodeList(bundle.getCid());
            // With nothing stored for the cid, the merge runs against an empty bundle for the same
            // cid, so merge never receives null here.
            if (previous == null) {
                previous = EpisodeListBundle.Companion.empty(bundle.getCid());
            }

            EpisodeListBundle merged = EpisodeListBundle.Companion.merge(
                bundle,   // loaded
                previous  // previous
            );
            // The store is read again on each pass, so a later bundle with the same cid is merged
            // on top of this result rather than on the older entry.
            host.episodeListStore.putEpisodeList(bundle.getCid(), merged);
        }
    }
}
