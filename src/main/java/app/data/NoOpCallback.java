/*
 * Empty Action implementation with no state and no members of its own.
 */
package app.data;

import n3.rx.flow.Action;

public final class NoOpCallback implements Action {}
