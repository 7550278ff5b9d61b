/*
 * Forwards a dialog button click to the player's onStreamMobileConfirm, passing along the action
 * captured at construction and the clicked dialog itself.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class CancelDialogListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {

	private final EpisodePlayer player;
	private final Runnable action;


	public CancelDialogListener(EpisodePlayer player, Runnable action) {
		this.player = player;
		this.action = action;
	}

	@Override
	public final void onClick(WelvilinMaterialDialog it) {
		player.onStreamMobileConfirm(action, it);
	}
}
