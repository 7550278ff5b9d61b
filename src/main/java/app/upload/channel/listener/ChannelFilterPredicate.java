package app.upload.channel.listener;

import app.category.data.CategoryList;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Predicate;

public final class ChannelFilterPredicate implements Predicate {
    public static final ChannelFilterPredicate INSTANCE = new ChannelFilterPredicate();

    private ChannelFilterPredicate() {
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) throws Exception {
        return ChannelUpdateActivity.hasCategoriesResult((CategoryList) obj);
    }
}
