package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Predicate;

public final class CategoryFilter implements Predicate {
    private final PersonalEditActivity activity;

    public CategoryFilter(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    /**
     * Keeps only categories for which isCategoryNotSelected is true; CategoryPredicate is the
     * opposite test through isCategorySelected.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        return this.activity.isCategoryNotSelected((Category) obj);
    }
}
