/*
 * Multi-choice dialog listener that hands the dialog, the chosen positions and their items
 * straight to the player's onItemsSelected; it keeps no state beyond the player.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;

import java.util.List;

public final class DialogSelectionCallback implements WelvilinMaterialDialog.MaterialDialogMultiChoiceListener {

	private final EpisodePlayer player;


	public DialogSelectionCallback(EpisodePlayer player) {
		this.player = player;
	}

	@Override
	public final void onMultiChoice(WelvilinMaterialDialog dialog, int[] which, List items) {
		player.onItemsSelected(dialog, which, items);
	}
}
