/*
 * Click handler for DownloadedActivity controls, with mode choosing the action; every mode does
 * nothing while the activity's actionMode is non-null. Mode 0 opens the downloading route. Modes 1
 * and 2 read the current EpisodeListOptions from the activity's episode option subject, advance
 * either the UI style or the download order, and push a new ValueChange built from the new options
 * and the current newValue. Mode 3 shows a FilterPopupWindow whose listener is a
 * FilterSelectListener seeded with the current options.
 */
package unnamed;

import android.view.View;

import app.channel.episode.callbacks.FilterPopupWindow;
import app.download.callbacks.FilterSelectListener;
import app.model.state.EpisodeListOptions;
import app.deeplink.RouteLauncher;
import app.util2.ValueChange;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import p3.u.b.Intrinsics;

public final class DownloadedClickListener2 implements View.OnClickListener {

    public final int mode;
    /**
     * This is always a DownloadedActivity and is cast again on each click.
     */
    public final Object activity;

    public DownloadedClickListener2(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                if (((DownloadedActivity) this.activity).actionMode == null) {
                    RouteLauncher.openRawPath("/app/downloading");
                }
                break;
            }
            case 1: {
                if (((DownloadedActivity) this.activity).actionMode == null) {
                    EpisodeListOptions value = (EpisodeListOptions) ((ValueChange) ((DownloadedActivity) this.activity).getEpisodeOptionSubject().g()).newValue;
                    // When the current ValueChange holds no options, the click changes nothing.
                    if (value != null) {
                        // Only uiStyle moves to its next value; filter and order are copied over,
                        // so cycling the style keeps the sort and the filter.
                        EpisodesListUIStyle next = value.uiStyle.next();
                        o3.a.p0.a subject = ((DownloadedActivity) this.activity).getEpisodeOptionSubject();
                        EpisodeListOptions options = new EpisodeListOptions(value.filter, value.order, next);
                        ValueChange current = (ValueChange) subject.g();
                        // The new ValueChange pairs the new options with the subject's current
                        // newValue.
                        subject.onNext(new ValueChange<>(options, current.newValue));
                    }
                }
                break;
            }
            case 2: {
                if (((DownloadedActivity) this.activity).actionMode == null) {
                    EpisodeListOptions value2 = (EpisodeListOptions) ((ValueChange) ((DownloadedActivity) this.activity).getEpisodeOptionSubject().g()).newValue;
                    if (value2 != null) {
                        // order is stored as a value. It is turned into a DownloadOrder with
                        // fromValue, advanced with next, and stored back through getValue.
                        DownloadConstant$DownloadOrder next2 = DownloadConstant$DownloadOrder.Companion.fromValue(value2.order).next();
                        o3.a.p0.a subject2 = ((DownloadedActivity) this.activity).getEpisodeOptionSubject();
                        EpisodeListOptions options2 = new EpisodeListOptions(value2.filter, next2.getValue(), value2.uiStyle);
                        ValueChange current2 = (ValueChange) subject2.g();
                        subject2.onNext(new ValueChange<>(options2, current2.newValue));
                    }
                }
                break;
            }
            case 3: {
                if (((DownloadedActivity) this.activity).actionMode == null) {
                    Intrinsics.a((Object) view, "it");
                    // Here the field is read directly, not through getEpisodeOptionSubject. When
                    // it is null, Intrinsics.b runs and null is thrown.
                    o3.a.p0.a<ValueChange<EpisodeListOptions>> subject3 = ((DownloadedActivity) this.activity).mEpisodeOptionSubject;
                    if (subject3 != null) {
                        EpisodeListOptions newValue = subject3.g().newValue;
                        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(((DownloadedActivity) this.activity));
                        filterPopupWindow.removeFilterViews(1);
                        filterPopupWindow.listener = new FilterSelectListener(((DownloadedActivity) this.activity), newValue);
                        View rootView = view.getRootView();
                        Intrinsics.a((Object) rootView, "view.rootView");
                        // With no current options the popup starts from filter 0; the clicked view
                        // and its root view are both passed to show.
                        filterPopupWindow.show(view, rootView, newValue != null ? newValue.filter : 0);
                        // This break leaves the switch, so the break after the if is reached only
                        // when actionMode is set.
                        break;
                    } else {
                        Intrinsics.b("mEpisodeOptionSubject");
                        throw null;
                    }
                }
                break;
            }
            default:
                // Any mode outside 0 to 3 throws NullPointerException.
                throw null;
        }
    }
}
