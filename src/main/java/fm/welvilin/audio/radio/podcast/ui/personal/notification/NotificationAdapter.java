/*
 * Binds notification entries to list rows. Each row shows who acted, a message built from the
 * notification type, a date, an optional episode or channel cover and an account badge. The
 * adapter inflates its single row layout into a NotificationViewHolder, whose ButterKnife bindings
 * make the views available to convert. convert fills the views for each item and installs two
 * click handlers. A row click reaches clickListener only when the injected Throttler's tryAcquire
 * allows it. An avatar click opens the user's profile through RouteLauncher. Until the owner sets
 * clickListener, row clicks are dropped.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.glide.GlideApp;
import app.image.glide.GlideRequestManager;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo;
import app.ui.empty.ColorPalette;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.image.glide.GlideRequestBuilder;
import app.ui.Throttler;
import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

public class NotificationAdapter extends BaseQuickAdapter {
    @Inject
    public Throttler accountHelper;
    public ItemClickListener clickListener;

    @Inject
    public NotificationAdapter() {
        // The layout id given here is kept as mLayoutResId, which onCreateDefViewHolder inflates
        // for every row.
        super(R.layout.k0);
        ColorPalette.init();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Rows must be NotificationViewHolder instances, because convert binds nothing for any
        // other holder type.
        BaseViewHolder vh = new NotificationViewHolder(getItemView(mLayoutResId, parent));
        return vh;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Items must be NotificationInfo. Anything else fails with ClassCastException before any
        // view is touched.
        NotificationInfo item = (NotificationInfo) obj;
        if (baseViewHolder instanceof NotificationViewHolder) {

            NotificationViewHolder viewHolder = (NotificationViewHolder) baseViewHolder;
            Episode episode = item.getEpisode();
            Channel channel = item.getChannel();

            // The episode cover wins over the channel's big cover. With neither, coverUrl stays
            // empty and the content cover is hidden further down.
            String coverUrl = "";
            if (episode != null) {
                coverUrl = episode.getCoverUrl();
            } else if (channel != null) {
                coverUrl = channel.getBigCoverUrl();
            }

            // The message depends on the type. favour and post_favour put the item's content into
            // a format string. episode_favour formats the episode title, or an empty title when
            // there is no episode. published_episode quotes the title. Any other type shows the
            // content unchanged.
            if ("favour".equals(item.getType()) || "post_favour".equals(item.getType())) {
                String format = String.format(viewHolder.notificationContent.getContext().getString(R.string.g7), item.getContent());
                viewHolder.notificationContent.setText(format);

            }else if("episode_favour".equals(item.getType())){
                String title = "";
                if(item.getEpisode() != null){
                    title = item.getEpisode().getTitle();
                }
                String content = String.format(viewHolder.notificationContent.getContext().getString(R.string.lw), title);
                viewHolder.notificationContent.setText(content);
            } else if("published_episode".equals(item.getType())){
                // Published-episode rows have no acting user: the name comes from a string
                // resource and the avatar from a local drawable. The user block below skips this
                // type so these values stay.
                viewHolder.userName.setText(viewHolder.userName.getContext().getString(R.string.a0c));
                GlideRequestManager requestManager = GlideApp.with(viewHolder.userCover.getContext());

                ((GlideRequestBuilder) requestManager
                        .asDrawable().load(R.drawable.a9p))
                         .placeholder(R.drawable.a4a)
                         .circleCrop()
                         .into(viewHolder.userCover);
                String title = "";
                if(item.getEpisode() != null){
                    title = item.getEpisode().getTitle();
                }

                // For example, a title of Morning Show gives "Morning Show" in quotes, followed by
                // a space and the resource text.
                String content = new StringBuilder("\"")
                        .append(title)
                        .append("\" ")
                        .append(viewHolder.notificationContent.getContext().getString(R.string.lx)).toString();
                viewHolder.notificationContent.setText(content);

            }else {
                viewHolder.notificationContent.setText(item.getContent());
            }

            // When the user is null, the name and avatar views are not updated here.
            if(!"published_episode".equals(item.getType())){
                if (item.getUser() != null) {
                    viewHolder.userName.setText(item.getUser().getUserName());
                    GlideApp.with(viewHolder.userCover.getContext())
                            .loadUrl(item.getUser().getPicUrl())
                            .placeholder(R.drawable.a4a)
                            .circleCrop()
                            .into(viewHolder.userCover);
                }
            }

            if (!TextUtils.isEmpty(coverUrl)) {
                viewHolder.contentCover.setVisibility(View.VISIBLE);
                GlideRequestBuilder<Drawable> requestBuilder =
                        GlideApp.with(viewHolder.contentCover.getContext())
                                .loadUrl(coverUrl);
                // The theme placeholder is set on the same builder before into starts the load.
                requestBuilder.applyThemePlaceholder(viewHolder.contentCover.getContext());
                requestBuilder
                        .centerCrop()
                        .into(viewHolder.contentCover);
            } else {
                viewHolder.contentCover.setVisibility(View.GONE);
            }
            viewHolder.notificationDate.setText(item.getCommentDateString());
            // Only the row at layout position 0 shows the top divider.
            viewHolder.topDivider.setVisibility(baseViewHolder.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, item, v));
            viewHolder.userCover.setOnClickListener(v -> openUserProfile(item, v));

            // A null user hides the badge with INVISIBLE, so it keeps its space. A user whose
            // isQuaberia is true gets badge y5, and any other user's badge is GONE.
            if (item.getUser() != null) {
                if (item.getUser().isQuaberia()) {
                    viewHolder.accountBadge.setVisibility(View.VISIBLE);
                    viewHolder.accountBadge.setImageResource(R.drawable.y5);
                } else if (item.getUser().isQuaberia()) {
                    viewHolder.accountBadge.setVisibility(View.VISIBLE);
                    viewHolder.accountBadge.setImageResource(R.drawable.y4);
                } else {
                    viewHolder.accountBadge.setVisibility(View.GONE);
                }
            } else {
                viewHolder.accountBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The listener gets the holder's root view rather than the clicked view, and only when
     * tryAcquire returns true. A refused click, or one with no listener set, is dropped.
     */
    public void handleItemClick(NotificationViewHolder viewHolder, NotificationInfo info, View view) {
        if (accountHelper.tryAcquire()) {
            if (clickListener != null) {
                clickListener.onItemClick(viewHolder.itemView, info);
            }
        }
    }

    /**
     * Static, so it uses no adapter state. A profile opens only for items that are not
     * published_episode and whose user exists with a non-zero suid. For example, a user with suid
     * 0 makes the avatar click do nothing.
     */
    public static void openUserProfile(NotificationInfo notificationInfo, View v) {
        if ("published_episode".equals(notificationInfo.getType())) return;

        if (notificationInfo.getUser() == null) {
            return;
        }
        if (notificationInfo.getUser().getSuid() == 0) {
            return;
        }

        // go user profile page
        RouteLauncher.openLivePersonalInfo(notificationInfo.getUser().getSuid());
    }

    public interface ItemClickListener {
        void onItemClick(View view, NotificationInfo notificationInfo);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the same ids as the
     * view-binding class.
     */
    public static class NotificationViewHolder extends BaseViewHolder {

        @BindView(R.id.aqn)
        public View topDivider;
        @BindView(R.id.asp)
        public ImageView userCover;
        @BindView(R.id.ass)
        public TextView userName;
        @BindView(R.id.a98)
        public TextView notificationContent;
        @BindView(R.id.a99)
        public TextView notificationDate;
        @BindView(R.id.me)
        public ImageView contentCover;
        @BindView(R.id.y1)
        public ImageView accountBadge;

        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
