/*
 * Handles the wallet tasks result for the link dialog. The progress bar is hidden in every case.
 * The dialog is also dismissed when the request succeeded and its task is absent or already
 * joined.
 */
package app.wallet.dialog;

import android.view.View;
import android.widget.ProgressBar;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.wallet.TelegramTask;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTasks;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WalletTaskConsumer implements Consumer {
    public final WalletLinkDialog dialog;

    public WalletTaskConsumer(WalletLinkDialog walletLinkDialog) {
        this.dialog = walletLinkDialog;
    }

    @Override
    public final void accept(Object obj) {
        Result result = (Result) obj;
        // Code 0 marks success. Any other code, or a task that exists but is not joined, falls
        // through to hiding the progress bar only and leaves the dialog open.
        if (result.code == 0) {
            TelegramTask telegram_task = ((WalletTasks) result.data).getTelegramTask();
            if (telegram_task == null || telegram_task.isJoined()) {
                ProgressBar progressBar = (ProgressBar) this.dialog.findViewById(R$id.progress_bar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_bar");
                progressBar.setVisibility(View.GONE);
                this.dialog.dismiss();
                return;
            }
        }
        ProgressBar progressBar2 = (ProgressBar) this.dialog.findViewById(R$id.progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar2, "progress_bar");
        progressBar2.setVisibility(View.GONE);
    }
}
