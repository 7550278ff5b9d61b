/*
 * Rx consumer that passes each emitted CategoryList to onCategoriesLoaded on the activity given to
 * the constructor. A value of any other type fails the cast first.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import app.category.data.CategoryList;
import io.reactivex.functions.Consumer;

public final class EventConsumer implements Consumer {
    private final PersonalEditActivity activity;

    public EventConsumer(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onCategoriesLoaded((CategoryList) obj);
    }
}
