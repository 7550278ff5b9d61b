/*
 * Stateless Rx predicate, shared through INSTANCE, that keeps a CoverItem only when the static
 * PersonalEditActivity.hasObjectUrl returns true for it.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import app.wallet.dialog.CoverItem;
import io.reactivex.functions.Predicate;

public final class EditItemPredicate implements Predicate {
    public static final EditItemPredicate INSTANCE = new EditItemPredicate();

    private EditItemPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return PersonalEditActivity.hasObjectUrl((CoverItem) obj);
    }
}
