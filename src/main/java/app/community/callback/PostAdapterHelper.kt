/*
 * Binds a community Post into a list item view part by part: message text and hashtags, the first
 * image, the author header with badge and date, the bottom action bar, and an attached channel or
 * episode resource. Each method looks up its child views by ID inside the given itemView and sets
 * both the shown and hidden states, so a recycled view keeps nothing from its previous post. Click
 * handling goes to small listener objects that hold the Post and the PostActionListener. The
 * favourite listener mutates the Post and calls updateFavView back to redraw.
 */
package app.community.callback

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.deeplink.AppUtils
import app.image.glide.ImageLoader
import app.post.channel.PostResourceClickListener
import app.store.reducers.RootStore as StoreState
import app.ui.WindowUtils
import app.util.CommonHelpers
import app.util2.DateTimeUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audio.radio.podcast.ui.community.view.ChannelPostResourceLiteView
import fm.welvilin.audio.radio.podcast.ui.community.view.ChannelPostResourceView
import fm.welvilin.audio.radio.podcast.ui.community.view.EpisodePostResourceLiteView
import fm.welvilin.audio.radio.podcast.ui.community.view.EpisodePostResourceView
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientImageView
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import fm.welvilin.player.WelviLinPlayer
import unnamed.EpisodeClickListener

object PostAdapterHelper {

    /**
     * Renders the post content with an optional reply-to name, the topic tags as a second rich
     * text line, and the line limit for the content.
     */
    fun bindMessageView(itemView: View, item: Post, rootPostUser: Account?, listener: PostActionListener?, keyword: String?, maxLine: Int) {
        var replyToUserName: String? = null
        // A name is passed only when a root post user exists and the replied user's uid differs
        // from it, so a reply aimed at the root author shows no extra name.
        if (rootPostUser != null && rootPostUser.uid != item.replyUser?.uid) {
            replyToUserName = item.replyUser?.userName
        }
        TextViewUtils.applyRichText(itemView.findViewById(R.id.messageView), item.content, replyToUserName, item.eid, listener, keyword)
        if (item.topicTags == null || item.topicTags!!.isEmpty()) {
            itemView.findViewById<View>(R.id.hashTagView).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.hashTagView).visibility = View.VISIBLE
            var name = ""
            for (tag in item.topicTags!!) {
                // Tags ["news", "pods"] give "#news #pods " with a trailing space.
                name += "#" + tag + " "
            }
            // The tag line gets no reply name and an empty eid, unlike the content line, which
            // gets item.eid.
            TextViewUtils.applyRichText(itemView.findViewById(R.id.hashTagView), name, null, "", listener, keyword)
        }
        // Zero or a negative maxLine means no limit; any positive value caps the content lines.
        if (maxLine <= 0) {
            itemView.findViewById<TextView>(R.id.messageView).maxLines = Integer.MAX_VALUE
        } else {
            itemView.findViewById<TextView>(R.id.messageView).maxLines = maxLine
        }
    }

    /**
     * Shows only the first image URL; a null or empty list, or an empty first URL, hides the image
     * view.
     */
    fun bindImagesView(itemView: View, item: Post) {
        if (item.imageUrls != null && !item.imageUrls!!.isEmpty()) {
            val coverUrl = item.imageUrls!![0]
            if (!TextUtils.isEmpty(coverUrl)) {
                itemView.findViewById<ImageView>(R.id.contentImageView).visibility = View.VISIBLE
                val mgr = Glide.with(itemView.context)
                mgr.load(coverUrl).into(itemView.findViewById<ImageView>(R.id.contentImageView))
            } else {
                itemView.findViewById<View>(R.id.contentImageView).visibility = View.GONE
            }
        } else {
            itemView.findViewById<View>(R.id.contentImageView).visibility = View.GONE
        }
    }

    fun bindUserView(itemView: View, post: Post) {
        if (post.user != null) {
            // A missing picUrl becomes an empty string, and the placeholder, error and fallback
            // drawables are all separate_cell, so an empty or failed load still shows that
            // drawable.
            val imageUrl = post.user?.picUrl ?: ""
            val context = itemView.context
            val accountIcon = itemView.findViewById<ImageView>(R.id.accountIcon)
            Glide.with(context).load(imageUrl).placeholder(AppR.drawable.separate_cell).error(AppR.drawable.separate_cell).fallback(AppR.drawable.separate_cell).into(accountIcon)
            itemView.findViewById<TextView>(R.id.accountNameView).text = post.user?.userName
            // The account click listener is attached only here, where the user is non-null; it
            // reads post.user again at click time.
            itemView.findViewById<ImageView>(R.id.accountIcon).setOnClickListener(AccountClickListener(post))
            // The quaberia badge takes precedence over the contributor badge. With neither, the
            // view is INVISIBLE so it still holds its space.
            if (post.user?.isQuaberia == true) {
                itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).visibility = View.VISIBLE
                itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).setImageResource(AppR.drawable.badge_gold)
            } else {
                if (post.user?.isContributor == true) {
                    itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).visibility = View.VISIBLE
                    itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).setImageResource(AppR.drawable.badge_silver)
                } else {
                    itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).visibility = View.INVISIBLE
                }
            }
            var itemAuthorPostResource: PostResource? = null
            // Only the first attached resource is considered when deciding authorship.
            itemAuthorPostResource = if (post.postResourceList != null && !post.postResourceList!!.isEmpty()) post.postResourceList!![0] else null
            // The author label shows when the poster's uid matches that resource's uid.
            val isAuthor = post.user?.uid == itemAuthorPostResource?.uid
            itemView.findViewById<TextView>(R.id.author).visibility = if (isAuthor) View.VISIBLE else View.GONE
            // The whole item view is passed so the listener can find the author label to anchor
            // its tip.
            itemView.findViewById<TextView>(R.id.author).setOnClickListener(AuthorClickListener(itemAuthorPostResource, itemView))
        } else {
            // Without a user, every piece set above is reset, and the pending Glide request is
            // cleared so a late load for an earlier post cannot fill the icon.
            itemView.findViewById<ImageView>(R.id.accountIcon).setOnClickListener(null)
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.accountIcon))
            itemView.findViewById<ImageView>(R.id.accountIcon).setImageResource(AppR.drawable.separate_cell)
            itemView.findViewById<TextView>(R.id.accountNameView).text = null
            itemView.findViewById<GradientImageView>(R.id.accountStatusIcon).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.author).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.author).setOnClickListener(null)
        }
        // The date is set in both branches from cmtTime.
        itemView.findViewById<TextView>(R.id.dateView).text = DateTimeUtils.formatRelativeTime(itemView.context, post.cmtTime)
    }


    /**
     * A count of 0 hides the view with INVISIBLE so the row keeps its layout; the count is
     * narrowed to Int before formatting.
     */
    fun updateReplyCountView(itemView: View, count: Long) {
        itemView.findViewById<TextView>(R.id.replyCountView).text = AppUtils.formatCount(count.toInt())
        itemView.findViewById<TextView>(R.id.replyCountView).visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs on bind and again from ActionClickListener after a favourite click, reading the Post's
     * already toggled state.
     */
    fun updateFavView(itemView: View, item: Post) {
        val context = itemView.context
        if (item.hasFavoured == true) {
            // Liked posts use the fixed color kb; otherwise the theme attribute eg supplies the
            // color, so the unliked look follows the theme.
            val color = ContextCompat.getColor(context, AppR.color.kb)
            itemView.findViewById<TypefaceIconView>(R.id.favIcon).setPatternColor(color)
            itemView.findViewById<TextView>(R.id.favCountView).setTextColor(color)
        } else {
            val dataColor = AppUtils.getThemeAttributeData(context, AppR.attr.eg)
            itemView.findViewById<TypefaceIconView>(R.id.favIcon).setPatternColor(dataColor)
            itemView.findViewById<TextView>(R.id.favCountView).setTextColor(dataColor)
        }
        // A null count shows as 0 and hides the count view.
        val count = (item.favourCount ?: 0L).toInt()
        itemView.findViewById<TextView>(R.id.favCountView).text = AppUtils.formatCount(count)
        itemView.findViewById<TextView>(R.id.favCountView).visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The defaults give the icon reply button with its count and a visible share button.
     */
    fun bindBottomOptionsView(itemView: View, item: Post, rootStore: StoreState?, listener: PostActionListener?, useTextReplyButton: Boolean = false, showShare : Boolean = true) {
        // reply btn
        if(useTextReplyButton) {
            itemView.findViewById<TextView>(R.id.replyTextView).visibility = View.VISIBLE
            itemView.findViewById<TypefaceIconView>(R.id.replyIconView).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.replyCountView).visibility = View.GONE
            // For reply the argument order is store, listener, post, matching what
            // ActionClickListener casts for REPLY_BTN_CLICK_ID.
            itemView.findViewById<TextView>(R.id.replyTextView).setOnClickListener(ActionClickListener(ActionClickListener.REPLY_BTN_CLICK_ID, rootStore, listener, item))
            // With the text reply button the favourite icon gets no start margin; the icon mode
            // below sets 52dp instead, so both branches set it for recycled views.
            val favItemLp = itemView.findViewById<TypefaceIconView>(R.id.favIcon).layoutParams as ViewGroup.MarginLayoutParams?
            favItemLp?.marginStart = 0

        } else {
            itemView.findViewById<TextView>(R.id.replyTextView).visibility = View.GONE
            itemView.findViewById<TypefaceIconView>(R.id.replyIconView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.replyCountView).visibility = View.VISIBLE
            itemView.findViewById<TypefaceIconView>(R.id.replyIconView).setOnClickListener(ActionClickListener(ActionClickListener.REPLY_BTN_CLICK_ID, rootStore, listener, item))
            // A null replyCount counts as 0, which hides the count.
            updateReplyCountView(itemView, item.replyCount ?: 0L)

            val favItemLp = itemView.findViewById<TypefaceIconView>(R.id.favIcon).layoutParams as ViewGroup.MarginLayoutParams?
            favItemLp?.marginStart = WindowUtils.dipToPx(52)
        }

        // Favor Action
        updateFavView(itemView, item)
        // Favourite takes listener, post, item view, while show more below takes post, store,
        // listener; swapping them breaks the casts in ActionClickListener.
        itemView.findViewById<TypefaceIconView>(R.id.favIcon).setOnClickListener(ActionClickListener(ActionClickListener.FAV_BTN_CLICK_ID, listener, item, itemView))

        // Share Action
        if (showShare) {
            itemView.findViewById<TypefaceIconView>(R.id.post_share_btn).visibility = View.VISIBLE
            itemView.findViewById<TypefaceIconView>(R.id.post_share_btn).setOnClickListener(ShareClickListener(listener, item))
        } else {
            itemView.findViewById<TypefaceIconView>(R.id.post_share_btn).visibility = View.GONE
        }

        // Show More Action
        itemView.findViewById<TypefaceIconView>(R.id.moreView).setOnClickListener(ActionClickListener(ActionClickListener.SHOW_MORE_BTN_CLICK_ID, item, rootStore, listener))
    }

    /**
     * Returns true when the resource type is "channel" or "episode" and a view was bound; any
     * other type returns false without touching the container.
     */
    fun bindPostResource(itemView: View, postResource: PostResource, listener: PostActionListener?, welviLinPlayer: WelviLinPlayer, useLiteUI: Boolean): Boolean {
        val container = itemView.findViewById<LinearLayout>(R.id.postResourceContainer)

        if (postResource.type == "channel") {
            var v: View? = null
            // The container's first child is reused when it already has the needed class.
            if (container.childCount > 0) {
                v = container.getChildAt(0)
            }
            if (useLiteUI) {
                // An empty container, or a child of another class, is cleared and refilled with a
                // freshly inflated layout, read back as child 0.
                if (v as? ChannelPostResourceLiteView == null) {
                    container.removeAllViews()
                    // View.inflate with a root attaches the layout to the container, as inflate
                    // with attachToRoot true does for episodes.
                    View.inflate(itemView.context, AppR.layout.os, container)
                    v = container.getChildAt(0)
                }

                val lite = v as ChannelPostResourceLiteView
                ImageLoader.loadCover(lite.context, postResource.coverUrl, lite.findViewById<ImageView>(R.id.channelIconView))
                lite.findViewById<TextView>(R.id.channelTitleView).text = postResource.title
                lite.setOnClickListener(PostResourceClickListener(postResource, listener))
            } else {
                if (v as? ChannelPostResourceView == null) {
                    container.removeAllViews()
                    View.inflate(itemView.context, AppR.layout.or, container)
                    v = container.getChildAt(0)
                }

                val sub = v as ChannelPostResourceView
                // The full channel view binds its own content and listeners from the resource.
                sub.bind(postResource, listener)
            }

            return true
        } else if (postResource.type == "episode") {
            var v: View? = null
            if (container.childCount > 0) {
                v = container.getChildAt(0)
            }
            if (useLiteUI) {
                if (v as? EpisodePostResourceLiteView == null) {
                    container.removeAllViews()
                    LayoutInflater.from(itemView.context).inflate(AppR.layout.ou, container, true)
                    v = container.getChildAt(0)
                }

                val lite = v as EpisodePostResourceLiteView
                ImageLoader.loadCover(lite.context, postResource.coverUrl, lite.findViewById<ImageView>(R.id.episodeIconView))
                lite.findViewById<TextView>(R.id.episodeTitleView).text = postResource.title

                // The play button pattern comes from integer bj when the player reports this eid
                // as playing, and from bi when the eid is empty or not playing.
                if (!TextUtils.isEmpty(postResource.eid) && welviLinPlayer.isPlaying(postResource.eid!!)) {
                    lite.findViewById<TypefaceIconView>(R.id.episode_play_btn).setPattern(lite.resources.getInteger(AppR.integer.bj))
                } else {
                    lite.findViewById<TypefaceIconView>(R.id.episode_play_btn).setPattern(lite.resources.getInteger(AppR.integer.bi))
                }

                // 0 handles the play button, 1 the whole item
                lite.findViewById<TypefaceIconView>(R.id.episode_play_btn).setOnClickListener(EpisodeClickListener(0, postResource, listener))
                lite.setOnClickListener(EpisodeClickListener(1, postResource, listener))
            } else {
                if (v as? EpisodePostResourceView == null) {
                    container.removeAllViews()
                    LayoutInflater.from(itemView.context).inflate(AppR.layout.ot, container, true)
                    v = container.getChildAt(0)
                }

                val sub = v as EpisodePostResourceView
                // The full episode view is given the player along with the resource and listener.
                sub.bind(postResource, listener, welviLinPlayer)
            }

            return true
        }

        return false
    }
}
