/*
 * Captures the window, both image views and the background drawable when it is built, then hands
 * them with the dialog to BackgroundImageTarget.resizeDialogImage just before the dialog shows,
 * once the dialog exists.
 */
package app.main.rx;

import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

/**
 * Before the discover popup shows, fits its picture to the dialog's width and the screen's height
 * (BackgroundImageTarget.resizeDialogImage).
 */
public final class DialogPreShowListener implements WelvilinMaterialDialog.MaterialDialogOnPreShowListener {
    public final BackgroundImageTarget target;
    public final Window window;
    public final ImageView dialogImageView;
    public final Drawable background;
    public final ImageView backgroundImageView;

    public DialogPreShowListener(BackgroundImageTarget target, Window window, ImageView dialogImageView,
            Drawable background, ImageView backgroundImageView) {
        this.target = target;
        this.window = window;
        this.dialogImageView = dialogImageView;
        this.background = background;
        this.backgroundImageView = backgroundImageView;
    }

    @Override
    public void onPreShow(WelvilinMaterialDialog dialog) {
        // This runs once per show, so the picture is fitted again each time the same dialog is
        // shown.
        target.resizeDialogImage(window, dialogImageView, background, backgroundImageView, dialog);
    }
}
