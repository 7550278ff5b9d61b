/*
 * Tests each name against the collection held by a NameExclusions action, and reads that
 * collection afresh at every call.
 */
package app.store.rx;

import io.reactivex.functions.Predicate;

/**
 * Passes the test names that the exclusions list.
 */
public final class ExcludedNamePredicate implements Predicate<String> {
    public final AbTestFilter.NameExclusions exclusions;

    public ExcludedNamePredicate(AbTestFilter.NameExclusions exclusions) {
        this.exclusions = exclusions;
    }

    @Override
    public boolean test(String name) {
        // An empty collection lets no name through.
        return exclusions.names.contains(name);
    }
}
