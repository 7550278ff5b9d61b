/*
 * Binds views from an inflated layout into a ChannelDetailFragment's fields, wires six clickable
 * icons to the fragment's onClickView handler, and undoes all of this in unbind. The constructor
 * looks up each view by resource id through the ButterKnife Utils helpers and assigns it to the
 * matching fragment field. For each clickable icon it also keeps the untyped View in this object
 * and attaches a debouncing listener. The target field records whether bindings are live: the
 * constructor sets it, and unbind clears it, so unbind works once per construction and throws on a
 * second call.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Implements Unbinder so the fragment can release every view reference and listener through one
 * object, holding only the state unbind needs: the fragment and the six views that carry
 * listeners.
 */
public class ChannelDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind reads null as the sign that
     * bindings were already cleared.
     */
    public ChannelDetailFragment target;
    /**
     * Kept apart from the fragment's typed ImageView fields so unbind can still detach listeners
     * after it has nulled those fields.
     */
    public View viewSocialFacebook;
    public View viewSocialWeb;
    public View viewSocialTwitter;
    public View viewSocialInstagram;
    public View viewSocialYoutube;
    public View viewSocialPaypal;

    /**
     * Each click is forwarded with the clicked view to the single onClickView handler, so the
     * handler tells the icons apart by that view argument. The debouncing base class drops a click
     * that arrives before it re-enables, so a quick double tap reaches onClickView once.
     */
    public class SocialFacebookClickListener extends DebouncingOnClickListener {
        /**
         * Captured at construction and never cleared here, so nulling the outer target in unbind
         * does not reach this field; the listener stops firing only because unbind removes it from
         * its view.
         */
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialFacebookClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    /**
     * Same forwarding as the Facebook listener, attached to the web icon.
     */
    public class SocialWebClickListener extends DebouncingOnClickListener {
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialWebClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    public class SocialTwitterClickListener extends DebouncingOnClickListener {
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialTwitterClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    public class SocialInstagramClickListener extends DebouncingOnClickListener {
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialInstagramClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    public class SocialYoutubeClickListener extends DebouncingOnClickListener {
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialYoutubeClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    /**
     * Same forwarding for the last of the six icons; all six differ only in the view they are
     * attached to.
     */
    public class SocialPaypalClickListener extends DebouncingOnClickListener {
        public final /* synthetic */ ChannelDetailFragment target;

        public SocialPaypalClickListener(ChannelDetailFragment channelDetailFragment) {
            this.target = channelDetailFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.target.onClickView(view);
        }
    }

    /**
     * Must run on the UI thread with view as the root of an inflated layout. A missing id, or a
     * view of the wrong class, makes the Utils lookups throw; the quoted description names the
     * field so the error points to the failing binding.
     */
    @UiThread
    public ChannelDetailFragment_ViewBinding(ChannelDetailFragment channelDetailFragment, View view) {
        this.target = channelDetailFragment;
        channelDetailFragment.mRootView = Utils.findRequiredViewAsType(view, R.id.agp, "field 'mRootView'", NestedScrollView.class);
        channelDetailFragment.mAuthor = Utils.findRequiredViewAsType(view, R.id.ao3, "field 'mAuthor'", TextView.class);
        channelDetailFragment.mExpandableText = Utils.findRequiredViewAsType(view, R.id.sq, "field 'mExpandableText'", ExpandableTextView.class);
        // Lookup and cast are separate steps so the same object is available both as a plain View
        // for the listener and as an ImageView for the fragment field. The description also names
        // onClickView because this view carries a handler as well as a field.
        View findRequiredView = Utils.findRequiredView(view, R.id.eu, "field 'mSocialFacebook' and method 'onClickView'");
        channelDetailFragment.mSocialFacebook = Utils.castView(findRequiredView, R.id.eu, "field 'mSocialFacebook'", ImageView.class);
        // Stored here because unbind needs this view to detach the listener.
        this.viewSocialFacebook = findRequiredView;
        // The listener receives the fragment, not this binding, so clicks still reach the fragment
        // through the listener's own reference after unbind clears target.
        findRequiredView.setOnClickListener(new SocialFacebookClickListener(channelDetailFragment));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ey, "field 'mSocialWeb' and method 'onClickView'");
        channelDetailFragment.mSocialWeb = Utils.castView(findRequiredView2, R.id.ey, "field 'mSocialWeb'", ImageView.class);
        this.viewSocialWeb = findRequiredView2;
        findRequiredView2.setOnClickListener(new SocialWebClickListener(channelDetailFragment));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ex, "field 'mSocialTwitter' and method 'onClickView'");
        channelDetailFragment.mSocialTwitter = Utils.castView(findRequiredView3, R.id.ex, "field 'mSocialTwitter'", ImageView.class);
        this.viewSocialTwitter = findRequiredView3;
        findRequiredView3.setOnClickListener(new SocialTwitterClickListener(channelDetailFragment));
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ev, "field 'mSocialInstagram' and method 'onClickView'");
        channelDetailFragment.mSocialInstagram = Utils.castView(findRequiredView4, R.id.ev, "field 'mSocialInstagram'", ImageView.class);
        this.viewSocialInstagram = findRequiredView4;
        findRequiredView4.setOnClickListener(new SocialInstagramClickListener(channelDetailFragment));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ez, "field 'mSocialYoutube' and method 'onClickView'");
        channelDetailFragment.mSocialYoutube = Utils.castView(findRequiredView5, R.id.ez, "field 'mSocialYoutube'", ImageView.class);
        this.viewSocialYoutube = findRequiredView5;
        findRequiredView5.setOnClickListener(new SocialYoutubeClickListener(channelDetailFragment));
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ew, "field 'mSocialPaypal' and method 'onClickView'");
        channelDetailFragment.mSocialPaypal = Utils.castView(findRequiredView6, R.id.ew, "field 'mSocialPaypal'", ImageView.class);
        this.viewSocialPaypal = findRequiredView6;
        findRequiredView6.setOnClickListener(new SocialPaypalClickListener(channelDetailFragment));
        // Bound as a plain View with no cast, so any view class at this id passes the lookup;
        // providerChannelContainer below is bound the same way.
        channelDetailFragment.recommendView = Utils.findRequiredView(view, R.id.ath, "field 'recommendView'");
        channelDetailFragment.mRecommendRecyclerView = Utils.findRequiredViewAsType(view, R.id.aek, "field 'mRecommendRecyclerView'", RecyclerView.class);
        channelDetailFragment.mMore = Utils.findRequiredViewAsType(view, R.id.aoj, "field 'mMore'", TextView.class);
        // Only the ViewGroup type is checked, so any container subclass in the layout satisfies
        // this binding.
        channelDetailFragment.mDetailContainer = Utils.findRequiredViewAsType(view, R.id.om, "field 'mDetailContainer'", ViewGroup.class);
        channelDetailFragment.tagBubbleTextView = Utils.findRequiredViewAsType(view, R.id.a0v, "field 'tagBubbleTextView'", BubbleLayout.class);
        channelDetailFragment.labelBubbleEmptyTextView = Utils.findRequiredViewAsType(view, R.id.a0w, "field 'labelBubbleEmptyTextView'", TextView.class);
        channelDetailFragment.tagEditTextView = Utils.findRequiredViewAsType(view, R.id.q5, "field 'tagEditTextView'", TextView.class);
        channelDetailFragment.authorChannelGridContent = Utils.findRequiredViewAsType(view, R.id.es, "field 'authorChannelGridContent'", LinearLayout.class);
        channelDetailFragment.authorChannelOneContent = Utils.findRequiredViewAsType(view, R.id.et, "field 'authorChannelOneContent'", ViewGroup.class);
        channelDetailFragment.providerChannelContainer = Utils.findRequiredView(view, R.id.ad9, "field 'providerChannelContainer'");
        channelDetailFragment.providerChannelMore = Utils.findRequiredViewAsType(view, R.id.ad_, "field 'providerChannelMore'", TextView.class);
    }

    /**
     * Marked CallSuper so a subclass overriding unbind still runs this clearing of fields and
     * listeners.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ChannelDetailFragment channelDetailFragment = this.target;
        // A single null check guards the whole release, so a second call skips every step below
        // and reaches the throw.
        if (channelDetailFragment != null) {
            // Cleared first so that any later call takes the throwing branch, even though the
            // fragment's fields are still being nulled below.
            this.target = null;
            // Nulling the fragment's view fields lets the view tree be collected while the
            // fragment object lives on. Code in the fragment must not read these fields after
            // unbind.
            channelDetailFragment.mRootView = null;
            channelDetailFragment.mAuthor = null;
            channelDetailFragment.mExpandableText = null;
            channelDetailFragment.mSocialFacebook = null;
            channelDetailFragment.mSocialWeb = null;
            channelDetailFragment.mSocialTwitter = null;
            channelDetailFragment.mSocialInstagram = null;
            channelDetailFragment.mSocialYoutube = null;
            channelDetailFragment.mSocialPaypal = null;
            channelDetailFragment.recommendView = null;
            channelDetailFragment.mRecommendRecyclerView = null;
            channelDetailFragment.mMore = null;
            channelDetailFragment.mDetailContainer = null;
            channelDetailFragment.tagBubbleTextView = null;
            channelDetailFragment.labelBubbleEmptyTextView = null;
            channelDetailFragment.tagEditTextView = null;
            channelDetailFragment.authorChannelGridContent = null;
            channelDetailFragment.authorChannelOneContent = null;
            channelDetailFragment.providerChannelContainer = null;
            channelDetailFragment.providerChannelMore = null;
            // Listeners are removed through the views stored in this object, because the
            // fragment's matching fields are already null at this point. Removing them also drops
            // each view's reference to its listener and, through it, to the fragment.
            this.viewSocialFacebook.setOnClickListener(null);
            this.viewSocialFacebook = null;
            this.viewSocialWeb.setOnClickListener(null);
            this.viewSocialWeb = null;
            this.viewSocialTwitter.setOnClickListener(null);
            this.viewSocialTwitter = null;
            this.viewSocialInstagram.setOnClickListener(null);
            this.viewSocialInstagram = null;
            this.viewSocialYoutube.setOnClickListener(null);
            this.viewSocialYoutube = null;
            this.viewSocialPaypal.setOnClickListener(null);
            this.viewSocialPaypal = null;
            return;
        }
        // Reached when target is already null, that is, on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
