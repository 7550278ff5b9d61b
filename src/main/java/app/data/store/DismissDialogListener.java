/*
 * Button-click adapter that routes a click to the player's onStreamCancel, passing the action
 * captured at construction and the clicked dialog along with it.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class DismissDialogListener implements WelvilinMaterialDialog.MaterialDialogButtonClickListener {

	private final EpisodePlayer player;
	private final Runnable action;


	public DismissDialogListener(EpisodePlayer player, Runnable action) {
		this.player = player;
		this.action = action;
	}

	@Override
	public final void onClick(WelvilinMaterialDialog it) {
		player.onStreamCancel(action, it);
	}
}
