/*
 * Each kind from 0 to 5 reads the fragment's Context, loads one string resource and shows it as a
 * toast above the long-pressed view. Kinds 1 and 2 share one string, kinds 4 and 5 share another,
 * and kinds 0 and 3 each have their own. A null Context from getContext throws instead of showing
 * anything, and a kind outside 0 to 5 throws as well.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import kotlin.jvm.internal.Intrinsics;

/** Long-click listener that shows a hint next to the pressed control; {@code kind} selects the hint text. */
public final class EpisodeDetailTipListener implements View.OnLongClickListener {
    /**
     * Only 0 to 5 are handled; the mapping to hint strings is in onLongClick.
     */
    public final int kind;
    /**
     * Must be an EpisodeDetailBottomFragment, because every branch casts it to that type.
     */
    public final Object target;

    public EpisodeDetailTipListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        if (i != 0) {
            Context context;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Kind 5 is the last value in this nesting, so any kind above 5 or
                                // below 0 reaches this throw.
                                throw null;
                            }
                            context = ((EpisodeDetailBottomFragment) this.target).getContext();
                            if (context != null) {
                                // Same string as kind 4.
                                ToastUtils.showToastAboveView(view, context.getString(R.string.k_));
                                return true;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        context = ((EpisodeDetailBottomFragment) this.target).getContext();
                        if (context != null) {
                            ToastUtils.showToastAboveView(view, context.getString(R.string.k_));
                            return true;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    context = ((EpisodeDetailBottomFragment) this.target).getContext();
                    if (context != null) {
                        // Kind 3 has its own hint string.
                        ToastUtils.showToastAboveView(view, context.getString(R.string.kk));
                        return true;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                context = ((EpisodeDetailBottomFragment) this.target).getContext();
                if (context != null) {
                    // Same string as kind 1.
                    ToastUtils.showToastAboveView(view, context.getString(R.string.l8));
                    return true;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            context = ((EpisodeDetailBottomFragment) this.target).getContext();
            if (context != null) {
                ToastUtils.showToastAboveView(view, context.getString(R.string.l8));
                return true;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Context context2 = ((EpisodeDetailBottomFragment) this.target).getContext();
        if (context2 != null) {
            // Kind 0 uses the string that no other kind uses.
            ToastUtils.showToastAboveView(view, context2.getString(R.string.l7));
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
