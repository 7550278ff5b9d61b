package fm.welvilin.live.ui.gift.widget

import gift.display.AnimationCallback

/**
 * The hooks a stage calls while it performs one show (prepared, show, enter, hide, exit, cancel);
 * the stage that handed it over hears the end of the show through them.
 */
interface IVisualLifecycle : AnimationCallback
