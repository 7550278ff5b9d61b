/*
 * Lifecycle hooks a gift animation reports, from preparation through exit or cancel.
 */
package gift.display;

public interface AnimationCallback {
    void onCanceled();

    void onEnter();

    void onExit();

    void onHide();

    void onPrepared();

    void onShow();
}
