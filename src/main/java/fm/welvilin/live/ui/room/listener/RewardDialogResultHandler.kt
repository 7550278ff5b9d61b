/*
 * Reacts to a reward result by setting the liveRewardCoined preference and, for one result code,
 * showing a reward coin dialog. When that dialog calls its callback, the balance is refreshed
 * through the root store and a tooltip is shown anchored to the gift view.
 */
package fm.welvilin.live.ui.room.listener

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.live.state.LiveBalanceReducer
import ui.widget.TooltipPopup
import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.live.ui.room.promo.RewardCoinDialog

class RewardDialogResultHandler(fragment: RoomFragment) : (Result<Void>) -> Unit {


    private val fragment: RoomFragment = fragment


    override fun invoke(it: Result<Void>) {
        // Nothing happens once the activity is missing or finishing, so no preference write or
        // dialog occurs on a closing host.
        if (fragment.activity == null || fragment.activity?.isFinishing == true) {
            return
        }

        // Code -1 only sets the flag, and code 0 sets it and shows the dialog. Any other code
        // changes nothing.
        when (it.code) {
            -1 -> {
                fragment.mPreferencesManager.liveRewardCoined = true
            }
            0 -> {
                fragment.mPreferencesManager.liveRewardCoined = true
                val dialog = RewardCoinDialog()
                // The dialog gets the fixed value 3 under the rewardCoinCount key.
                dialog.arguments = Bundle().apply { putInt("rewardCoinCount", 3) }
                // The refresh action's result is subscribed without callbacks, so it runs only for
                // its side effects.
                dialog.callback = {
                    fragment.mRootStore
                            .dispatch(LiveBalanceReducer.RefreshBalanceAction(fragment.liveDataManager))
                            .subscribe()

                    if (fragment.context != null) {
                        // The tooltip is built only while a context exists, and tapping its text
                        // dismisses it. If the fragment has no view, the anchor passed is null.
                        val popup = TooltipPopup(fragment.context)
                        popup.setGravity(Gravity.CENTER_HORIZONTAL)
                        popup.content.setText(fm.welvilin.audiobook.radio.podcastz.R.string.tm)
                        popup.content.setOnClickListener { popup.dismiss() }
                        popup.showAt(fragment.view?.findViewById<ImageView>(R.id.gift))
                    }
                }
                dialog.show((fragment.context as FragmentActivity).supportFragmentManager, "reward coin")
            }
            else -> {
            }
        }
    }


}
