/*
 * Stateless check that decides for each CategoryList whether it passes by returning
 * ChannelUpdateActivity.hasCategoriesResult for it.
 */
package app.upload.channel.listener;

import app.category.data.CategoryList;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.j;

public final class ChannelFilterPredicate implements j {
    /**
     * Only instance, reused by every caller since the check keeps no state.
     */
    public static final ChannelFilterPredicate INSTANCE = new ChannelFilterPredicate();

    private ChannelFilterPredicate() {
    }

    @Override // o3.a.i0.j
    public final boolean test(Object obj) throws Exception {
        return ChannelUpdateActivity.hasCategoriesResult((CategoryList) obj);
    }
}
