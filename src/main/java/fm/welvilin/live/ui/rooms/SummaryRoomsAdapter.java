/*
 * Binds a RecyclerView list of summaries, where each summary is drawn either as a live room card
 * or as a plain recorded item, and records which bound views have not yet reported an impression.
 * SummaryEntity wraps each Summary, and its getItemType picks type 1 when the summary has a room
 * and type 2 otherwise. The adapter's convert uses that type to choose which fields to fill and
 * which badges to show, then attaches a click listener for the item. After every bind, convert
 * adds or removes the view in mSetView according to the summary's impression flag, so the set
 * tracks only views showing unreported items.
 */
package fm.welvilin.live.ui.rooms;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import app.deeplink.DeepLinkRouter;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryRoomsAdapter extends BaseMultiItemQuickAdapter<fm.welvilin.live.ui.rooms.SummaryRoomsAdapter.SummaryEntity, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Views currently showing a summary whose impression is not yet reported, each tagged with
     * that Summary. A view is removed once it is rebound to a reported summary, so a recycled view
     * never stays in the set under an old item.
     */
    public HashSet<android.view.View> mSetView;
    /**
     * The injected fields are assigned after the constructor runs, so none of them may be used
     * inside the constructor; convert reads only themeUtils and throws if it was never injected.
     */
    @javax.inject.Inject
    public ThemeManager themeUtils;
    @javax.inject.Inject
    public AnalyticsLogger mEventLogger;
    @javax.inject.Inject
    public ContentEventLogger mContentEventLogger;
    @javax.inject.Inject
    public DeepLinkRouter schemePathFilter;
    @javax.inject.Inject
    public SingleClickUtil mClickUtil;

    @javax.inject.Inject
    public SummaryRoomsAdapter() {
        // Starts with no data; items are supplied to the adapter later.
        super(null);
        this.mSetView = new HashSet<>();
        // Both view types inflate the same layout, so all differences between a room card and a
        // plain item come from the visibility calls in convert.
        addItemType(1, R.layout.jd);
        addItemType(2, R.layout.jd);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull()
                           BaseViewHolder helper, @org.jetbrains.annotations.NotNull()
                           SummaryRoomsAdapter.SummaryEntity item) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        Intrinsics.checkParameterIsNotNull(item, "item");
        int i;
        // The view type comes from SummaryEntity.getItemType, so type 1 always means the summary
        // has a non-null room and type 2 means it has none.
        switch (helper.getItemViewType()) {
            case 2:
                fm.welvilin.audio.radio.podcast.data.model.summary.Summary summary = item.summary;
                android.widget.TextView textView = (android.widget.TextView) helper.itemView.findViewById(R$id.text_view_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.text_view_title");
                textView.setText(summary.getTitle());
                textView = (android.widget.TextView) helper.itemView.findViewById(R$id.text_view_name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.text_view_name");
                textView.setText(summary.getAuthor());
                android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) helper.itemView.findViewById(R$id.text_view_count_layout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "helper.itemView.text_view_count_layout");
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; a plain item never shows an
                // online count.
                linearLayout.setVisibility(8);
                app.image.glide.ImageLoader welviLinImageLoader =
                app.image.glide.ImageLoader.INSTANCE;
                android.content.Context context = helper.itemView.getContext();
                String coverUrl = summary.getCoverUrl();
                android.widget.ImageView imageView = (android.widget.ImageView) helper.itemView.findViewById(R$id.image_view_cover);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "helper.itemView.image_view_cover");
                welviLinImageLoader.loadCover(context, coverUrl, imageView);
                androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.trailCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.trailCardView");
                // For a plain item the trail and live badges are always hidden and only the
                // duration badge is shown, set on every bind because a recycled holder keeps
                // whatever visibility its last item left.
                cardView.setVisibility(8);
                cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.liveCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.liveCardView");
                cardView.setVisibility(8);
                cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.durationCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.durationCardView");
                cardView.setVisibility(0);
                textView = (android.widget.TextView) helper.itemView.findViewById(R$id.duration);
                Intrinsics.checkExpressionValueIsNotNull(textView, "helper.itemView.duration");
                textView.setText(app.util2.TimeFormatter.formatDuration(summary.getDuration(), true));
                linearLayout = (android.widget.LinearLayout) helper.itemView.findViewById(R$id.text_view_name_layout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "helper.itemView.text_view_name_layout");
                java.lang.CharSequence charSequence = summary.getAuthor();
                
                // The inner expression is 1 when the author is null or empty, which hides the name
                // row; any non-empty author shows it.
                if (((charSequence != null && charSequence.length() != 0 ? 0 : 1) != 0)) {
                    i = 8;
                } else {
                    i = 0;
                }
                
                linearLayout.setVisibility(i);
                cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.explicitCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.explicitCardView");
                cardView.setVisibility(8);
                // Set on every bind so a recycled view never fires the listener of the item it
                // showed before.
                helper.itemView.setOnClickListener(new live.rooms.listeners.SummaryBannerClickListener(this, summary));
                break;
            case 1:
                fm.welvilin.live.model.data.room.Room room = item.summary.getRoom();
                // Throws if the room is null, but this branch is reached only when getItemType
                // found a room, so the check holds for entities built through SummaryEntity.
                Intrinsics.checkExpressionValueIsNotNull(room, "item.summary.room");
                android.widget.TextView textView2 = (android.widget.TextView) helper.itemView.findViewById(R$id.text_view_title);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "helper.itemView.text_view_title");
                textView2.setText(room.getName());
                textView2 = (android.widget.TextView) helper.itemView.findViewById(R$id.text_view_name);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "helper.itemView.text_view_name");
                fm.welvilin.live.model.data.info.UserInfo userInfo = room.getUserInfo();
                // A room without user info leaves the name text null, and the name row below is
                // hidden in that case.
                textView2.setText(userInfo != null ? userInfo.getName() : null);
                android.widget.ImageView imageView2 = (android.widget.ImageView) helper.itemView.findViewById(R$id.text_view_count_image);
                ThemeManager themeUtils = this.themeUtils;
                // Throws when injection has not filled themeUtils, rather than failing later with
                // a plain null dereference.
                if (themeUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("themeUtils");
                }
                // The count icon follows the stored dark or light theme each time the row is
                // bound.
                imageView2.setImageResource(themeUtils.isDarkStoredTheme() ? R.drawable.a0j : R.drawable.a0i);
                android.widget.TextView textView3 = (android.widget.TextView) helper.itemView.findViewById(R$id.text_view_count);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "helper.itemView.text_view_count");
                textView3.setText(java.lang.String.valueOf(room.getOnlineCount()));
                app.image.glide.ImageLoader welviLinImageLoader2 =
                app.image.glide.ImageLoader.INSTANCE;
                android.content.Context context2 = helper.itemView.getContext();
                String coverUrl2 = room.getCoverUrl();
                android.widget.ImageView imageView3 = (android.widget.ImageView) helper.itemView.findViewById(R$id.image_view_cover);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "helper.itemView.image_view_cover");
                welviLinImageLoader2.loadCover(context2, coverUrl2, imageView3);
                linearLayout = (android.widget.LinearLayout) helper.itemView.findViewById(R$id.text_view_name_layout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "helper.itemView.text_view_name_layout");
                java.lang.CharSequence charSequence2;
                fm.welvilin.live.model.data.info.UserInfo userInfo2 = room.getUserInfo();
                if (userInfo2 != null) {
                    charSequence2 = userInfo2.getName();
                } else {
                    charSequence2 = null;
                }
                
                // Same null-or-empty test as the author check: a null user info or an empty user
                // name hides the name row.
                if (((charSequence2 != null && charSequence2.length() != 0 ? 0 : 1) != 0)) {
                    i = 8;
                } else {
                    i = 0;
                }
                
                linearLayout.setVisibility(i);
                android.widget.LinearLayout linearLayout2 = (android.widget.LinearLayout) helper.itemView.findViewById(R$id.text_view_count_layout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "helper.itemView.text_view_count_layout");
                // An online count of 0 or below hides the count row; for example a count of 3
                // shows the row with the text "3".
                linearLayout2.setVisibility(((room.getOnlineCount() <= 0 ? 1 : 0) != 0) ? 8 : 0);
                cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.pass_word);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.pass_word");
                java.lang.CharSequence charSequence3 = room.getPassword();
                
                // The password badge appears only when the room has a non-empty password, so both
                // null and "" hide it.
                if (((charSequence3 != null && charSequence3.length() != 0 ? 0 : 1) != 0)) {
                    i = 8;
                } else {
                    i = 0;
                }
                
                cardView.setVisibility(i);
                cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.explicitCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.explicitCardView");
                // The explicit badge follows the room's explicit flag; plain items always hide it.
                cardView.setVisibility(((room.getExplicit() ? 1 : 0) != 0) ? 0 : 8);
                // Status 1 shows only the live badge. Any other status shows the trail badge with
                // a start time when liveFrom is above 0, and no badge at all when liveFrom is 0 or
                // below. The duration badge stays hidden in every room case.
                if ((room.getStatus() == 1)) {
                    cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.trailCardView);
                    Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.trailCardView");
                    cardView.setVisibility(8);
                    cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.liveCardView);
                    Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.liveCardView");
                    cardView.setVisibility(0);
                    cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.durationCardView);
                    Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.durationCardView");
                    cardView.setVisibility(8);
                } else {
                    if ((room.getLiveFrom() > 0)) {
                        android.widget.TextView textView4 = (android.widget.TextView) helper.itemView.findViewById(R$id.trailTime);
                        Intrinsics.checkExpressionValueIsNotNull(textView4, "helper.itemView.trailTime");
                        // liveFrom is formatted as epoch milliseconds in the device's default time
                        // zone, as an English month abbreviation, day, 12-hour time and AM/PM
                        // marker; a new formatter is built on each bind.
                        textView4.setText((new java.text.SimpleDateFormat("MMM dd hh:mm a",
                                java.util.Locale.US)).format(
                                        (java.lang.Object) java.lang.Long.valueOf(room.getLiveFrom())));
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.trailCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.trailCardView");
                        cardView.setVisibility(0);
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.liveCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.liveCardView");
                        cardView.setVisibility(8);
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.durationCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.durationCardView");
                        cardView.setVisibility(8);
                    } else {
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.trailCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.trailCardView");
                        cardView.setVisibility(8);
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.liveCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.liveCardView");
                        cardView.setVisibility(8);
                        cardView = (androidx.cardview.widget.CardView) helper.itemView.findViewById(R$id.durationCardView);
                        Intrinsics.checkExpressionValueIsNotNull(cardView, "helper.itemView.durationCardView");
                        cardView.setVisibility(8);
                    }
                }
                // The listener is given the holder as well as the room, unlike the plain-item
                // listener, which is given only the summary.
                helper.itemView.setOnClickListener(new live.rooms.listeners.SummaryRoomClickListener(this, room, helper));
                break;
            default:
                break;
        }
        // Runs after the switch for every view type, including any type not handled above.
        android.view.View view = helper.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "helper.itemView");
        fm.welvilin.audio.radio.podcast.data.model.summary.Summary summary2 = item.summary;
        // Keep views whose impression has not been reported yet
        if (!summary2.isHasReportedImp()) {
            // The tag lets whoever reads mSetView recover which summary a tracked view is showing;
            // HashSet ignores a second add of the same view.
            view.setTag(summary2);
            this.mSetView.add(view);
        } else {
            this.mSetView.remove(view);
        }
    }

    /**
     * Adapts a Summary to the multi-type adapter; the wrapped summary is fixed at construction and
     * public.
     */
    public static final class SummaryEntity implements com.chad.library.adapter.base.entity.MultiItemEntity {
        @org.jetbrains.annotations.NotNull()
        public final fm.welvilin.audio.radio.podcast.data.model.summary.Summary summary;

        public SummaryEntity(@org.jetbrains.annotations.NotNull()
                                     fm.welvilin.audio.radio.podcast.data.model.summary.Summary summary) {
            super();
            // Fails at construction on a null summary, so convert can read item.summary without a
            // null check.
            Intrinsics.checkParameterIsNotNull(summary, "summary");
            this.summary = summary;
        }

        // Summaries with a room use view type 1, all others view type 2
        @Override
        public int getItemType() {
            // The room is read on every call rather than cached, so the type reflects the
            // summary's room at the time the adapter asks.
            if (this.summary.getRoom() != null) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
