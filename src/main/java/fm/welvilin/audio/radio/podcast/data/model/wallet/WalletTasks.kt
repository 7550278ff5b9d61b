package fm.welvilin.audio.radio.podcast.data.model.wallet

import com.google.gson.annotations.SerializedName

/**
 * The wallet's reward tasks: invite friends, enter a friend's referral code, join the Telegram
 * group. A task the user cannot do is null.
 */
data class WalletTasks(
        var my_referral_code: String? = null,
        var share_text: String? = null,
        var telegram_join_group_api: String? = null,
        var invite_task: InviteTask? = null,
        @SerializedName("input_code_task")
        var inputCodeTask: InputCodeTask? = null,
        @SerializedName("telegram_task")
        var telegramTask: TelegramTask? = null
) {
    /** count of total_count friends invited so far; the bonus is paid per friend. */
    data class InviteTask(
            var task_text: String? = null,
            var total_bonus: Int = 0,
            var total_count: Int = 0,
            var count: Int = 0
    )

    /** code is the referral code already entered, if any. */
    data class InputCodeTask(
            var task_text: String? = null,
            var code: String? = null
    )
}
