/*
 * Binds meditation combinations into list rows, each with a title, a rounded cover image, a
 * premium badge and a border around the cover. setNewData finds the item whose id matches
 * currentMeditationCombination and stores its position in selectedPos before passing the list to
 * the base adapter. convert then draws the row whose data index equals selectedPos with a larger
 * cover and border. Clicks go through a listener kept by this class rather than the base adapter.
 * mRootStore supplies the user properties that decide whether the premium badge shows.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.deeplink.AppUtils
import app.image.glide.GlideRequestBuilder
import app.ui.WindowUtils
import app.image.glide.GlideApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientView
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR

/**
 * Rows are inflated from layout jn; the fields are injected, so mRootStore must be set before any
 * row is bound.
 */
class MeditationCombinationAdapter @Inject constructor() :
    BaseQuickAdapter<MeditationCombination, BaseViewHolder>(R.layout.jn) {

    @Inject
    internal lateinit var mRootStore: RootStore

    @Inject
    internal lateinit var mWelviLinEventLogger: WelviLinEventLogger

    /**
     * Row view of the selected item, recorded by convert when it binds that row.
     */
    private var selectedView: View? = null

    private var animator: ValueAnimator? = null

    private var listener: BaseQuickAdapter.OnItemClickListener? = null

    /**
     * setNewData matches items against this by id; while it is null, setNewData leaves selectedPos
     * unchanged.
     */
    @JvmField var currentMeditationCombination: MeditationCombination? = null

    // Adapter position of the selected combination, -1 when nothing is selected
    @JvmField var selectedPos = -1

    // Applies one frame of the selection animation: cover size, border size, border color and corner radius
    private fun updateAnimationView(itemView: View, coverSize: Float, borderSize: Float, color: Int, cornerRadius: Float) {
        // Sizes arrive in pixels and are truncated, so 67.9f becomes 67; the cover and border are
        // always kept square.
        var coverPx = coverSize.toInt()
        var coverViewParams = itemView.findViewById<ImageView>(PodcastR.id.coverView).layoutParams;
        coverViewParams.width = coverPx;
        coverViewParams.height = coverPx
        // Reassigning layoutParams makes the view lay itself out again at the new size.
        itemView.findViewById<ImageView>(PodcastR.id.coverView).layoutParams = coverViewParams
        var border = itemView.findViewById<GradientView>(PodcastR.id.borderView)
        // The border's background must be a GradientDrawable, or this cast throws.
        var borderBackground = border.background as GradientDrawable
        borderBackground.setColor(color)
        borderBackground.setCornerRadius(cornerRadius)
        var borderViewLayoutParams = itemView.findViewById<GradientView>(PodcastR.id.borderView).layoutParams
        var borderPx = borderSize.toInt()
        borderViewLayoutParams.width = borderPx;
        borderViewLayoutParams.height = borderPx;
        itemView.findViewById<GradientView>(PodcastR.id.borderView).layoutParams = borderViewLayoutParams

    }


    override fun convert(baseViewHolder: BaseViewHolder, item: MeditationCombination?) {
        if (item == null) {
            return
        }
        // This is the row's data index: its layout position minus the header rows. For example,
        // position 3 with one header gives 2, and the click handler below reports this index.
        val i = baseViewHolder.getLayoutPosition() - headerLayoutCount;
        baseViewHolder.itemView.findViewById<TextView>(PodcastR.id.titleView).setText(item.title);
        // The first and last rows get a 16dp start margin; all other rows get 10dp.
        if (i == 0) {
            (baseViewHolder.itemView.getLayoutParams() as ViewGroup.MarginLayoutParams).marginStart = WindowUtils.dipToPx(16);
        } else if (i == getData().size - 1) {
            (baseViewHolder.itemView.getLayoutParams() as ViewGroup.MarginLayoutParams).marginStart = WindowUtils.dipToPx(16);
        } else {
            (baseViewHolder.itemView.getLayoutParams() as ViewGroup.MarginLayoutParams).marginStart = WindowUtils.dipToPx(10);
        }
        // Cover image with a rounded placeholder thumbnail
        val request = GlideApp.with(baseViewHolder.itemView.getContext()).loadUrl(item.image);
        // A placeholder drawable with 4dp corners shows as the thumbnail while the image at the
        // URL loads.
        request.thumbnail(GlideApp.with(baseViewHolder.itemView.getContext()).asDrawable().load(R.drawable.a5q).roundedCorners(WindowUtils.dipToPx(4)));
        val cornerPx = WindowUtils.dipToPx(4);
        request.roundedCorners(cornerPx).into(baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.coverView));
        val view = baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.premiumIconView);
        // The badge starts GONE (8) and becomes VISIBLE (0) only for premium items when the user
        // is not premium.
        var premiumVisibility = 8;
        if (item.premium) {
            if (!AppUtils.isPremium(mRootStore.userProperties)) {
                premiumVisibility = 0;
            }
        }
        view.setVisibility(premiumVisibility);
        // Both branches set color, radius and sizes because holders are recycled, so a row last
        // bound as selected has to be reset. A selected row gets a 71dp border around a 68dp cover
        // with a 5.5dp radius; other rows get 65dp around 64dp with 4.5dp.
        if (this.selectedPos == i) {
            val border = baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView);
            // A null background skips the color and radius, but the sizes below still apply.
            val background = border.getBackground() as GradientDrawable?;
            background?.setColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.l7));
            background?.setCornerRadius(WindowUtils.dpToPx(5.5f));
            val borderViewLayoutParams = baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView).getLayoutParams();
            borderViewLayoutParams.width = WindowUtils.dipToPx(71);
            borderViewLayoutParams.height = borderViewLayoutParams.width;
            baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView).setLayoutParams(borderViewLayoutParams);
            val coverViewLayoutParams = baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.coverView).getLayoutParams();
            coverViewLayoutParams.width = WindowUtils.dipToPx(68);
            coverViewLayoutParams.height = coverViewLayoutParams.width;
            baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.coverView).setLayoutParams(coverViewLayoutParams);
        } else {
            val border = baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView);
            val background = border.getBackground() as GradientDrawable?;
            background?.setColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.af));
            background?.setCornerRadius(WindowUtils.dpToPx(4.5f));
            val borderViewLayoutParams = baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView).getLayoutParams();
            borderViewLayoutParams.width = WindowUtils.dipToPx(65);
            borderViewLayoutParams.height = borderViewLayoutParams.width;
            baseViewHolder.itemView.findViewById<GradientView>(PodcastR.id.borderView).setLayoutParams(borderViewLayoutParams);
            val coverViewLayoutParams = baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.coverView).getLayoutParams();
            coverViewLayoutParams.width = WindowUtils.dipToPx(64);
            coverViewLayoutParams.height = coverViewLayoutParams.width;
            baseViewHolder.itemView.findViewById<ImageView>(PodcastR.id.coverView).setLayoutParams(coverViewLayoutParams);
        }
        if (this.selectedPos == i) {
            this.selectedView = baseViewHolder.itemView;
        }
        // The handler captures i at bind time and calls the listener stored by
        // setOnItemClickListener. A click does nothing while no listener is set.
        baseViewHolder.itemView.setOnClickListener {
            listener?.onItemClick(this, baseViewHolder.itemView, i)
        }
        // Stores the combination's id on the row view.
        baseViewHolder.itemView.setTag(item.id);
    }

    /**
     * For example, ids [a, b, c], a current id of b and one header give selectedPos 2. If no id
     * matches or the list is null, selectedPos becomes -1 with no header offset added.
     */
    override fun setNewData(list: MutableList<MeditationCombination>?) {
        if (currentMeditationCombination != null) {
            var i2 = -1
            if (list != null) {
                var i = 0
                while (i < list.size) {
                    if (list.get(i).id == currentMeditationCombination?.id) {
                        i2 = i
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (i2 != -1) {
                i2 += getHeaderLayoutCount();
            }
            this.selectedPos = i2;
        }
        // selectedPos is already updated by the time the new list reaches the base adapter.
        super.setNewData(list);
    }

    override fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener?) {
        // The base adapter receives null and the listener is kept here instead, so it is invoked
        // only by the click handler that convert sets on each row.
        super.setOnItemClickListener(null);
        this.listener = onItemClickListener;
    }


}
