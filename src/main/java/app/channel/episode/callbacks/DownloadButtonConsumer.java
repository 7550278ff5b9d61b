/*
 * Keeps the episode detail drawer's download button in step with the download store. Each
 * DownloadEpisodes emission gives this episode's status, which is saved on the fragment and then
 * sets the button's image, progress, content description and long-press tip. Each branch picks an
 * image and, except for status 3, a description and an EpisodeDetailTipListener whose first
 * argument differs per branch. The fragment must hold an episode and a root view, and in every
 * branch but 3 a context, or a NullPointerException is thrown.
 */
package app.channel.episode.callbacks;

import android.content.Context;
import android.view.View;

import app.deeplink.AppUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audiobook.radio.podcastz.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EpisodeDetailTipListener;

public final class DownloadButtonConsumer<T> implements io.reactivex.functions.Consumer {
    public final EpisodeDetailBottomFragment fragment;

    public DownloadButtonConsumer(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        DownloadEpisodes it = (DownloadEpisodes) t;

        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Episode episode = this.fragment.episode;
        if (episode == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String eid = episode.getEid();

        Intrinsics.checkExpressionValueIsNotNull((Object) eid, "mEpisode!!.eid");
        // The status is stored before any view work, so mDownloadStatus is updated even if a
        // missing root view makes the handler throw below.
        this.fragment.mDownloadStatus = it.getStatus(eid);

        View rootView = this.fragment.rootView;
        if (rootView != null) {
            // The button is looked up again on each emission; if the id is not in the layout, the
            // first call on imageDownload throws.
            ProgressImageButton imageDownload = (ProgressImageButton) rootView.findViewById(R.id.drawer_image_download);
            Context context;
            // Statuses 1 to 6 each have a branch; any other value, such as 0 or 7, goes to the
            // default branch.
            switch (this.fragment.mDownloadStatus) {
                case 1:
                    // Only statuses 1, 2 and 6 clear the button's running animation.
                    imageDownload.clearAnimation();

                    imageDownload.setImageResource(R.drawable.a7e);
                    imageDownload.setProgress(0);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    imageDownload.setContentDescription(context.getString(R.string.l7));

                    // The tip listener's first argument is 0 here, 2 for status 2, 3 for 4, 4 for
                    // 5, 1 for 6 and 5 for the default.
                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(0, this.fragment));
                    break;
                // Status 2 is the one branch that leaves the current progress untouched instead of
                // resetting it to 0.
                case 2:
                    imageDownload.clearAnimation();

                    imageDownload.setImageResource(R.drawable.ae_);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    imageDownload.setContentDescription(context.getString(R.string.l9));


                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(2, this.fragment));
                    break;
                // Status 3 only swaps the image and zeroes progress, so the previous content
                // description and long-press listener stay in place.
                case 3:
                    imageDownload.setImageResource(R.drawable.a7c);
                    imageDownload.setProgress(0);
                    break;
                case 4:
                    imageDownload.setImageResource(R.drawable.ae9);
                    imageDownload.setProgress(0);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    imageDownload.setContentDescription(context.getString(R.string.kk));

                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(3, this.fragment));
                    break;
                // Status 5 and the default branch share image and description and differ only in
                // the tip argument, 4 here and 5 there.
                case 5:
                    imageDownload.setImageResource(R.drawable.ae8);
                    imageDownload.setProgress(0);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    imageDownload.setContentDescription(context.getString(R.string.k_));

                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(4, this.fragment));
                    break;
                // Status 6 uses the same image and description as status 2, but it also zeroes
                // progress and installs tip 1 instead of tip 2.
                case 6:
                    imageDownload.clearAnimation();

                    imageDownload.setImageResource(R.drawable.ae_);
                    imageDownload.setProgress(0);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    imageDownload.setContentDescription(context.getString(R.string.l9));

                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(1, this.fragment));
                    break;
                default:
                    imageDownload.setImageResource(R.drawable.ae8);
                    imageDownload.setProgress(0);
                    Intrinsics.checkExpressionValueIsNotNull(imageDownload, "imageDownload");
                    context = this.fragment.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    imageDownload.setContentDescription(context.getString(R.string.k_));

                    imageDownload.setOnLongClickListener(new EpisodeDetailTipListener(5, this.fragment));


            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
