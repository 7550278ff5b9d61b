/*
 * Rx predicate that keeps a Category only when isCategorySelected returns true on the activity
 * given to the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Predicate;

public final class CategoryPredicate implements Predicate {
    private final PersonalEditActivity activity;

    public CategoryPredicate(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Each call goes to the same activity instance captured at construction.
        return this.activity.isCategorySelected((Category) obj);
    }
}
