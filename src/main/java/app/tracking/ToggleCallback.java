/*
 * Lets a toggle be flipped and its checked state be read back.
 */
package app.tracking;

public interface ToggleCallback {

    void onToggle();

    boolean isToggleChecked();
}
