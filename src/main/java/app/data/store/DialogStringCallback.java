/*
 * On-show listener that, when the dialog appears, calls the player's onStreamDialogShown with the
 * dialog and the source string fixed at construction.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

public final class DialogStringCallback implements WelvilinMaterialDialog.MaterialDialogOnShowListener {

	private final EpisodePlayer player;
	private final String source;


	public DialogStringCallback(EpisodePlayer player, String source) {
		this.player = player;
		this.source = source;
	}

	@Override
	public final void onShow(WelvilinMaterialDialog it) {
		player.onStreamDialogShown(source, it);
	}
}
