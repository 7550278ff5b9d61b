/*
 * Stateless singleton Function that wraps each ThemeBundle from the themes API in a ThemeResult
 * action; the private constructor keeps INSTANCE the only object.
 */
package app.cache.theme;

import fm.welvilin.locker.model.ThemeBundle;

import io.reactivex.functions.Function;

public final class ThemeMapper implements Function {
        public static final ThemeMapper INSTANCE = new ThemeMapper();

        private ThemeMapper() {
        }

        @Override
        public final Object apply(Object it) {
            return new ThemeRepository.ThemeResult((ThemeBundle) it);
        }

}
