package app.data;

import n3.rx.flow.Action;

/**
 * An action that carries nothing and changes no state: what a store's async action emits in place
 * of a failure it leaves alone.
 */
public final class EmptyAction implements Action {
}
