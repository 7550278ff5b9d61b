/*
 * Stateless Rx predicate, shared through INSTANCE, that keeps a CoverItem only when the static
 * PersonalEditActivity.hasLocalFile returns true for it.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import app.wallet.dialog.CoverItem;
import io.reactivex.functions.Predicate;

public final class EditItemFilter implements Predicate {
    public static final EditItemFilter INSTANCE = new EditItemFilter();

    private EditItemFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return PersonalEditActivity.hasLocalFile((CoverItem) obj);
    }
}
