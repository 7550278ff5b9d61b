package fm.welvilin.live.ui.personal

import android.view.View
import android.widget.ImageView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties
import app.community.callback.TipPopup as AppUtils

/**
 * Shows the quaberia and contributor badges from the user's roles, and gives each badge a tap
 * tip.
 */
internal class InitDataPropertiesCallback(private val receiver: LivePersonalActivity) : (UserProperties) -> Unit {
    override fun invoke(p1: UserProperties) {
        val activity = receiver

        // This Account only turns the role list into the two checks below.
        val account = Account()
                .apply { userRoles = p1.userRoles }

        // Badges for roles the user lacks are hidden.
        activity.findViewById<ImageView>(R.id.image_quaberia).visibility = if (account.isQuaberia) View.VISIBLE else View.GONE
        activity.findViewById<ImageView>(R.id.image_contribute).visibility = if (account.isContributor) View.VISIBLE else View.GONE
        activity.findViewById<ImageView>(R.id.image_quaberia)
                .setOnClickListener {
                    it.let {
                        // Both badges share tipPopupWindow, so a tap replaces the stored popup.
                        // The popup still showing from an earlier tap is closed first.
                        if (activity.tipPopupWindow?.isShowing == true) activity.tipPopupWindow?.dismiss()
                        activity.tipPopupWindow = AppUtils.showTipPopup(it, activity.getString(fm.welvilin.audiobook.radio.podcastz.R.string.bl), null)
                        val popup = activity.tipPopupWindow

                        // After 1800 ms, whatever popup tipPopupWindow holds is closed, unless it
                        // is already closed.
                        // A popup a later tap replaced is left alone: that tap has its own timer.
                        it.postDelayed({
                            if (activity.tipPopupWindow !== popup) return@postDelayed
                            if (activity.tipPopupWindow?.isShowing == true) {
                                activity.tipPopupWindow?.dismiss()
                            }
                        }, 1800)
                    }
                }
        activity.findViewById<ImageView>(R.id.image_contribute)
                .setOnClickListener {
                    it.let {
                        if (activity.tipPopupWindow?.isShowing == true) activity.tipPopupWindow?.dismiss()
                        activity.tipPopupWindow = AppUtils.showTipPopup(it, activity.getString(fm.welvilin.audiobook.radio.podcastz.R.string.m3), null)
                        val popup = activity.tipPopupWindow

                        it.postDelayed({
                            if (activity.tipPopupWindow !== popup) return@postDelayed
                            if (activity.tipPopupWindow?.isShowing == true) {
                                activity.tipPopupWindow?.dismiss()
                            }
                        }, 1800)
                    }
                }
    }
}
