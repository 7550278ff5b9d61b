package app.store.rx;

import java.util.Collection;

import n3.rx.flow.Action;
import n3.rx.flow.annotations.Monitored;

/**
 * The A/B test slice's reducer key: one action sets a test's value, the other drops the named
 * tests.
 */
@Monitored
public class AbTestFilter {

    public static class AbTestPair implements Action {
        public final String key;
        public final String value;

        public AbTestPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class NameExclusions implements Action {
        public final Collection<String> names;

        public NameExclusions(Collection<String> names) {
            this.names = names;
        }
    }
}
