/*
 * Binds podcast episode rows and a channel header in a list adapter built on the base episode
 * adapter. Each episode row gets a new badge, an explicit icon that follows the stored dark theme,
 * and a position index whose target view depends on the show-cover preference. The header is
 * rebuilt by updateHeader each time its row is bound. It shows a resume bar for resumeEpisode, a
 * notice when the channel has a new cid, and a premium notice gated by stored counts, remote
 * config and a three-day gap. updateRoomInfo draws a live or scheduled room into the same header,
 * so headerView must be set before these calls have any visible effect; channel and pageType come
 * from setNewDiffData.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import app.sync.state.PlaybackState2;
import app.core.ui.AppPreferences;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientImageView;
import app.image.glide.ImageLoader;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.Room;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelEpisodeAdapter extends EpisodeAdapter {

    /**
     * Channel last passed to setNewDiffData; updateHeader reads its new cid, premium cid and cid
     * from here, and treats a null channel as having none of them.
     */
    public Channel channel;

    /**
     * When non-null, updateHeader shows the resume bar with this episode's title; null hides the
     * bar.
     */
    public Episode resumeEpisode;

    @Inject
    public ThemeManager mThemeUtils;

    @Inject
    public AnalyticsLogger mWelviLinEventLogger;

    @Inject
    public RemoteConfigRepository mRemoteConfig;

    /**
     * Room kept after the owner check in updateRoomInfo; a private room belonging to another
     * account is stored as null.
     */
    public Room room;

    @Inject
    public RootStore mRootStore;

    public OnHeaderClickListener headerClickListener;

    /**
     * Header row view; updateHeader returns early while this is null, and updateRoomInfo then only
     * stores the room without drawing it.
     */
    public View headerView;

    /**
     * Formats a room's start time as abbreviated month, day and 12-hour clock with AM/PM, always
     * in the US locale whatever the device language is.
     */
    public final SimpleDateFormat appointmentTimeFormat = new SimpleDateFormat("MMM dd hh:mm a", Locale.US);

    /**
     * Passed to Episode.getIndex in convert; stays 2 until setNewDiffData supplies another value.
     */
    public int pageType = 2;

    /**
     * Set after the first resume bar impression is logged, so each adapter instance logs that
     * event at most once.
     */
    public boolean resumeBarImp;

    /**
     * Callbacks for taps on an episode row, the header view and the resume bar.
     */
    public interface OnHeaderClickListener {
        void onDataViewClick(View view, List<Episode> episodes, int position);

        void onHeaderViewClick(View view);

        void onResumeViewClick(View view, Episode episode);
    }

    @Inject
    public ChannelEpisodeAdapter() {
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Episode episode) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        // Base binding runs first, even for a null episode; the extra views below are only touched
        // when an episode exists.
        super.convert(baseViewHolder, episode);
        if (episode == null) {
            return;
        }
        GradientImageView gradientImageView = (GradientImageView) baseViewHolder.itemView.findViewById(R$id.image_view_new);
        Intrinsics.checkExpressionValueIsNotNull(gradientImageView, "helper.itemView.image_view_new");

        PlaybackState2 statusInfo = episode.getStatusInfo();
        // The new badge is VISIBLE (0) only when status info exists and its status is 1, otherwise
        // GONE (8), which also resets a recycled row.
        gradientImageView.setVisibility(statusInfo != null && statusInfo.status == 1 ? 0 : 8);

        if (episode.isExplicit()) {
            ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R$id.explicitView);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "helper.itemView.explicitView");
            imageView.setVisibility(0);

            // mThemeUtils is injected; reading it before injection throws instead of yielding
            // null.
            ThemeManager mThemeUtils = this.mThemeUtils;
            if (mThemeUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mThemeUtils");
            }
            // Only the icon drawable differs between the dark and light stored themes; visibility
            // was already set above.
            if (mThemeUtils.isDarkStoredTheme()) {
                ((ImageView) baseViewHolder.itemView.findViewById(R$id.explicitView)).setImageResource(R.drawable.ym);
            } else {
                ((ImageView) baseViewHolder.itemView.findViewById(R$id.explicitView)).setImageResource(R.drawable.yn);
            }
        } else {
            ImageView explicitView = (ImageView) baseViewHolder.itemView.findViewById(R$id.explicitView);
            Intrinsics.checkExpressionValueIsNotNull(explicitView, "helper.itemView.explicitView");
            // Explicit rows make the icon VISIBLE, so non-explicit rows must hide it again when a
            // row view is reused.
            explicitView.setVisibility(8);
        }

        // Any index of 0 or more is shown as text and any negative index hides the view; for
        // example index 3 shows "3".
        int index = episode.getIndex(this.pageType);
        boolean showCover = getPreferencesHelper().isShowEpisodesCover();
        // Only one of the two index views is updated, chosen by the show-cover preference; the
        // other keeps whatever visibility it already has.
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(showCover ? R$id.episode_index : R$id.episode_index2);
        if (index >= 0) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "indexView");
            textView.setVisibility(0);
            textView.setText(String.valueOf(index));
        } else {
            Intrinsics.checkExpressionValueIsNotNull(textView, "indexView");
            textView.setVisibility(8);
        }
    }


    /**
     * Filters the room by ownership and stores it; if headerView exists it then shows a live card
     * or a scheduled card with the start time, and hides roomContainer when neither applies.
     */
    public final void updateRoomInfo(Room room) {
        // Private rooms are only shown to their owner
        if (room != null) {
            // getUserInfo() is read without a null check, so a room without user info fails here.
            int suid = room.getUserInfo().getSuid();
            RootStore rootStore = this.mRootStore;
            if (rootStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            }
            // A room is dropped only when it is private and its suid differs from the signed-in
            // account's suid; public rooms of any owner stay.
            if (suid != rootStore.getAccount().getSuid() && room.isPrivate()) {
                room = null;
            }
        }
        this.room = room;
        boolean showRoom = true;
        View view = this.headerView;
        if (view != null) {
            if (room != null) {
                TextView roomName = (TextView) view.findViewById(R$id.roomName);
                Intrinsics.checkExpressionValueIsNotNull(roomName, "headerView.roomName");
                Room current = this.room;
                roomName.setText(current != null ? current.getName() : null);
                current = this.room;
                // Status 1 selects the live card and hides the scheduled one, whatever liveFrom
                // holds.
                if (current != null && current.getStatus() == 1) {
                    CardView liveCard = (CardView) view.findViewById(R$id.liveCardView);
                    Intrinsics.checkExpressionValueIsNotNull(liveCard, "headerView.liveCardView");
                    liveCard.setVisibility(0);
                    CardView trailCard = (CardView) view.findViewById(R$id.trailCardView);
                    Intrinsics.checkExpressionValueIsNotNull(trailCard, "headerView.trailCardView");
                    trailCard.setVisibility(8);
                } else {
                    current = this.room;
                    // A non-live room whose liveFrom is at or before now is hidden entirely; for
                    // example liveFrom one hour ahead shows the scheduled card with that time,
                    // while one hour ago hides the container.
                    if ((current != null ? current.getLiveFrom() : 0L) <= System.currentTimeMillis()) {
                        showRoom = false;
                    } else {
                        TextView trailTime = (TextView) view.findViewById(R$id.trailTime);
                        Intrinsics.checkExpressionValueIsNotNull(trailTime, "headerView.trailTime");
                        SimpleDateFormat simpleDateFormat = this.appointmentTimeFormat;
                        current = this.room;
                        trailTime.setText(simpleDateFormat.format(new Date(current != null ? current.getLiveFrom() : 0L)));
                        CardView liveCard = (CardView) view.findViewById(R$id.liveCardView);
                        Intrinsics.checkExpressionValueIsNotNull(liveCard, "headerView.liveCardView");
                        liveCard.setVisibility(8);
                        CardView trailCard = (CardView) view.findViewById(R$id.trailCardView);
                        Intrinsics.checkExpressionValueIsNotNull(trailCard, "headerView.trailCardView");
                        trailCard.setVisibility(0);
                    }
                }
                // The cover is loaded only for a room that will be visible.
                if (showRoom) {
                    Context context = this.mContext;
                    Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                    current = this.room;
                    String coverUrl = current != null ? current.getCoverUrl() : null;
                    ImageView roomCover = (ImageView) view.findViewById(R$id.roomCover);
                    Intrinsics.checkExpressionValueIsNotNull(roomCover, "headerView.roomCover");
                    ImageLoader.loadCover(context, coverUrl, roomCover);
                }
            } else {
                showRoom = false;
            }
            // With a null room the container is hidden, so passing null also clears a room drawn
            // earlier.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R$id.roomContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "headerView.roomContainer");
            linearLayout.setVisibility(showRoom ? 0 : 8);
        }
    }

    /**
     * Hands the list to the base diff update, then records the channel and page type that
     * updateHeader and convert read afterwards.
     */
    public final void setNewDiffData(List<? extends Episode> data, Channel channel, int pageType) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        super.setNewDiffData((List<Episode>) data);
        this.channel = channel;
        this.pageType = pageType;
    }

    /**
     * Returns the stored premium-notice record for key, split on the first comma into at most two
     * parts.
     */
    public final List<String> getPremiumNotice(String key) {
        AppPreferences preferencesHelper = getPreferencesHelper();
        // The in-memory cache is keyed with a "premium" prefix, while the preference fallback uses
        // the bare key; a cache entry that is not a String also falls back.
        Object cached = preferencesHelper.cache.get("premium" + key);
        String stringNotice;
        if (cached instanceof String) {
            stringNotice = (String) cached;
        } else {
            stringNotice = preferencesHelper.preferences.getString(key, "");
        }
        Intrinsics.checkExpressionValueIsNotNull(stringNotice, "mPreferencesHelper.getStringNotice(key, \"\")");

        // An empty stored value splits into a single empty string, so callers get a one-element
        // list rather than an empty one.
        return StringsKt.split(stringNotice, new char[]{','}, false, 2);
    }

    @Override
    public boolean usePlaceHolder() {
        return true;
    }

    /**
     * Recomputes all three header sections from resumeEpisode and channel on every call, so each
     * section's visibility is set again rather than changed incrementally.
     */
    public final void updateHeader() {
        if (this.headerView == null) {
            return;
        }
        if (this.resumeEpisode != null) {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout resumeView = (RelativeLayout) header.findViewById(R$id.resume_view);
                if (resumeView != null) {
                    resumeView.setVisibility(0);
                }
            }
            RelativeLayout resumeLayout = null;
            View textHeader = this.headerView;
            // The built text becomes both the label text and the resume view's content description
            // for accessibility.
            TextView textView = textHeader != null ? (TextView) textHeader.findViewById(R$id.text_resume_episode) : null;
            View layoutHeader = this.headerView;

            String text = null;
            if (layoutHeader != null) {
                resumeLayout = (RelativeLayout) layoutHeader.findViewById(R$id.resume_view);
                if (resumeLayout != null) {
                    Context context = resumeLayout.getContext();
                    if (context != null) {
                        Object[] formatArgs = new Object[1];
                        Episode episode = this.resumeEpisode;
                        if (episode == null) {
                            Intrinsics.throwNpe();
                        }
                        formatArgs[0] = episode.getTitle();
                        // The episode title fills the single format argument of the string
                        // resource; a missing context leaves the text null.
                        text = context.getString(R.string.a_l, formatArgs);
                    }
                }
            }
            if (textView != null) {
                textView.setText(text);
            }
            if (resumeLayout != null) {
                resumeLayout.setContentDescription(text);
            }
            if (!this.resumeBarImp) {
                AnalyticsLogger welviLinEventLogger = this.mWelviLinEventLogger;
                if (welviLinEventLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWelviLinEventLogger");
                }
                // The impression is recorded both by the daily usage tracker and as an analytics
                // event, once per adapter.
                welviLinEventLogger.trackDailyUsageLimit("play_resume_bar");
                welviLinEventLogger.analytics.logEvent("play_resume_bar", "show", "");
                this.resumeBarImp = true;
            }
        } else {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout resumeView = (RelativeLayout) header.findViewById(R$id.resume_view);
                if (resumeView != null) {
                    resumeView.setVisibility(8);
                }
            }
        }

        String label = "";
        String cid;

        boolean noNewChannel = false;
        Channel currentChannel = this.channel;
        if (currentChannel != null) {
            cid = currentChannel.getNewCid();
        } else {
            cid = null;
        }

        // A null, empty or whitespace-only new cid hides the new-channel notice; any other value
        // shows it.
        if ((cid == null || StringsKt.isBlank(cid))) {
            noNewChannel = true;
        }

        if (!noNewChannel) {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout newChannelNotice = (RelativeLayout) header.findViewById(R$id.new_channel_notice);
                if (newChannelNotice != null) {
                    newChannelNotice.setVisibility(0);
                }
            }
        } else {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout newChannelNotice = (RelativeLayout) header.findViewById(R$id.new_channel_notice);
                if (newChannelNotice != null) {
                    newChannelNotice.setVisibility(8);
                }
            }
        }
        boolean showPremium = true;
        String premiumCid;
        Channel premiumChannel = this.channel;
        // A missing channel or premium cid becomes "", which the blank check below turns into a
        // hidden notice.
        if (premiumChannel == null || (premiumCid = premiumChannel.getPremiumCid()) == null) {
            premiumCid = "";
        }
        if (!StringsKt.isBlank(premiumCid)) {
            // Stored as "<shown count>,<last shown time>"
            List<String> premiumNotice = getPremiumNotice(premiumCid);
            // A record with fewer than two parts, such as the empty value of a never-shown notice,
            // leaves showPremium true, so the notice appears.
            if (premiumNotice.size() > 1) {
                // A non-numeric part makes parseInt here or parseLong below throw
                // NumberFormatException, which ends the header update at this point.
                int shownCount = Integer.parseInt(premiumNotice.get(0));
                RemoteConfigRepository remoteConfig = this.mRemoteConfig;
                if (remoteConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
                }
                FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig.remoteConfig;
                // Hidden once the shown count reaches the remote limit; without a remote config
                // instance the limit is 0, so any count of 0 or more hides the notice.
                if (shownCount >= (int) (firebaseRemoteConfig != null ? firebaseRemoteConfig.getLong("premium_channel_notice_show_count") : 0L)) {
                    showPremium = false;
                } else {
                    long lastShownTime = Long.parseLong(premiumNotice.get(1));
                    // 259200000 ms is three days
                    showPremium = (shownCount <= 0 || lastShownTime <= 0 || System.currentTimeMillis() - lastShownTime >= 259200000);
                }
            }
        } else {
            showPremium = false;
        }

        // The impression is logged on every call that shows the notice, labelled with the channel
        // cid or "" when it is unknown.
        if (showPremium) {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout premiumChannelNotice = (RelativeLayout) header.findViewById(R$id.premium_channel_notice);
                if (premiumChannelNotice != null) {
                    premiumChannelNotice.setVisibility(0);
                }
            }
            AnalyticsLogger welviLinEventLogger = this.mWelviLinEventLogger;
            if (welviLinEventLogger == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWelviLinEventLogger");
            }
            Channel loggedChannel = this.channel;
            String channelCid;
            if (loggedChannel != null) {
                channelCid = loggedChannel.getCid();
            } else {
                channelCid = null;
            }
            if (channelCid != null) {
                label = channelCid;
            }
            welviLinEventLogger.trackDailyUsageLimit("ch_notice");
            welviLinEventLogger.analytics.logEvent("ch_notice", "imp", label);
        } else {
            View header = this.headerView;
            if (header != null) {
                RelativeLayout premiumChannelNotice = (RelativeLayout) header.findViewById(R$id.premium_channel_notice);
                if (premiumChannelNotice != null) {
                    premiumChannelNotice.setVisibility(8);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // 273 is the header view type
        if (baseViewHolder.getItemViewType() != 273) {
            super.onBindViewHolder(baseViewHolder, position, payloads);
        } else {
            updateHeader();
        }
    }

}
