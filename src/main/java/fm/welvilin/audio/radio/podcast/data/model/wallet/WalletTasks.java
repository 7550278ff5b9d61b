package fm.welvilin.audio.radio.podcast.data.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet's reward tasks: invite friends, enter a friend's referral code, join the Telegram
 * group. A task the user cannot do is null. A plain Java model: the wallet page reads its fields
 * as the server sent them.
 */
public class WalletTasks {
    public String my_referral_code;
    public String share_text;
    public String telegram_join_group_api;
    public InviteTask invite_task;
    @SerializedName("input_code_task")
    public InputCodeTask inputCodeTask;
    @SerializedName("telegram_task")
    public TelegramTask telegramTask;

    public TelegramTask getTelegramTask() {
        return telegramTask;
    }

    /** count of total_count friends invited so far; the bonus is paid per friend. */
    public static class InviteTask {
        public String task_text;
        public int total_bonus;
        public int total_count;
        public int count;
    }

    /** code is the referral code already entered, if any; total_bonus is paid for entering one. */
    public static class InputCodeTask {
        public String task_text;
        public String code;
        public int total_bonus;
    }
}
