package app.data;

import n3.rx.flow.Action;

/**
 * The action a store's async action emits when its database work fails; reducers leave the state
 * as it was.
 */
public final class ErrorAction implements Action {
}
