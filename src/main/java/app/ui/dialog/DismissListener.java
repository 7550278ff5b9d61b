/*
 * Declares one no-argument callback, onDismiss, for implementers to react to a dismissal.
 */
package app.ui.dialog;

public interface DismissListener {
    void onDismiss();
}
