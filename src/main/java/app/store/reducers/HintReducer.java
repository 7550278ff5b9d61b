/*
 * Updates a ThemeRequest state from two theme events while holding the object's lock. ThemeStats
 * goes to refreshInstalled and ThemeResult goes to mergeCached on the ThemeRepository in key, each
 * with the current value, and the returned state is published with setValue. Any other event
 * changes nothing.
 */
package app.store.reducers;

import app.cache.theme.ThemeRepository;
import app.cache.theme.ThemeRequest;

public final class HintReducer extends n3.rx.flow.Subject<ThemeRequest, ThemeRepository> {

    public HintReducer(ThemeRequest initialState, ThemeRepository reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            ThemeRequest result = null;

            if (ThemeRepository.ThemeStats.class.isAssignableFrom(action.getClass())) {
                ThemeRepository reducer = this.key;
                ThemeRequest state = this.value;
                ThemeRepository.ThemeStats realAction = (ThemeRepository.ThemeStats) action;

                result = reducer.refreshInstalled(state, realAction);
            }
            // This is not an else branch, so an event of both types would have its
            // refreshInstalled result replaced by the mergeCached result, both computed from the
            // same old value.
            if (ThemeRepository.ThemeResult.class.isAssignableFrom(action.getClass())) {
                ThemeRepository reducer = this.key;
                ThemeRequest state = this.value;
                ThemeRepository.ThemeResult realAction = (ThemeRepository.ThemeResult) action;

                result = reducer.mergeCached(state, realAction);
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
