/*
 * A welcome dialog that tells a new listener how many coins they got. The count comes from the
 * arguments, picks the plural form of the title, and the button dismisses. callback fires from
 * onDismiss and is cleared just before it runs.
 */
package fm.welvilin.live.ui.room.promo

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseDialogFragment
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Tells a new listener the coins given as a welcome ("rewardCoinCount" argument); [callback] runs
 * once when the dialog goes away.
 */
class RewardCoinDialog : BaseDialogFragment() {

    var callback: (() -> Unit)? = null

    override fun setPresenter(adapterSubcomponent: AdapterSubcomponent) {
        (adapterSubcomponent as? FragmentComponent)?.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.screens_reward_coin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the count is 0, and getInt also gives 0 for a missing key, so the
        // plural is then chosen for 0.
        val count = arguments?.getInt("rewardCoinCount") ?: 0
        view.findViewById<TextView>(R.id.title)!!.text =
                resources.getQuantityString(R.plurals.screens_reward_coins, count, count)
        view.findViewById<View>(R.id.button)!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val action = callback
        // Because it is cleared before invoking, a second onDismiss, or one the callback itself
        // causes, finds null and does nothing.
        callback = null
        action?.invoke()
    }
}
