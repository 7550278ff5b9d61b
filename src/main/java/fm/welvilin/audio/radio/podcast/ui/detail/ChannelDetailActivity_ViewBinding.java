/*
 * Connects ChannelDetailActivity's view fields to the views in its layout. The constructor first
 * lets the base binding attach its own views, then looks up each field by id under the given root
 * and assigns it. unbind clears the same fields again. Every lookup is required, so a layout that
 * lacks an id, or holds a view of another type under it, fails during construction instead of
 * leaving a null field. unbind may run only once per binding, and a second call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept only so unbind knows which activity to clear; it is null once unbind has run.
     */
    public ChannelDetailActivity target;

    @UiThread
    public ChannelDetailActivity_ViewBinding(ChannelDetailActivity channelDetailActivity, View view) {
        // The base class binds first, so its fields are set before this class's lookups start.
        super(channelDetailActivity, view);
        this.target = channelDetailActivity;
        // The quoted field description is used only in the error raised when the id is missing or
        // the view has another type.
        channelDetailActivity.headerRootView = Utils.findRequiredViewAsType(view, R.id.vw, "field 'headerRootView'", FrameLayout.class);
        // Plain lookup with no cast, so any View type under this id is accepted.
        channelDetailActivity.headerMoveArea = Utils.findRequiredView(view, R.id.vv, "field 'headerMoveArea'");
        channelDetailActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        channelDetailActivity.backCoverArea = Utils.findRequiredView(view, R.id.fj, "field 'backCoverArea'");
        // The layout must hold a ChannelDetialHeaderView under this id, or the typed lookup fails.
        channelDetailActivity.backCover = Utils.findRequiredViewAsType(view, R.id.fi, "field 'backCover'", ChannelDetialHeaderView.class);
        channelDetailActivity.mCover = Utils.findRequiredViewAsType(view, R.id.yt, "field 'mCover'", ImageView.class);
        channelDetailActivity.mCoverLocker = Utils.findRequiredViewAsType(view, R.id.yy, "field 'mCoverLocker'", ImageView.class);
        channelDetailActivity.mCoverMark = Utils.findRequiredViewAsType(view, R.id.yz, "field 'mCoverMark'", ImageView.class);
        channelDetailActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.ap2, "field 'mTitle'", TextView.class);
        channelDetailActivity.channelInfoView = Utils.findRequiredView(view, R.id.ka, "field 'channelInfoView'");
        channelDetailActivity.mSubscribedNumber = Utils.findRequiredViewAsType(view, R.id.aoz, "field 'mSubscribedNumber'", TextView.class);
        channelDetailActivity.mQuaberiaInfoView = Utils.findRequiredView(view, R.id.abq, "field 'mQuaberiaInfoView'");
        channelDetailActivity.mQuaberiaIconView = Utils.findRequiredViewAsType(view, R.id.abs, "field 'mQuaberiaIconView'", ImageView.class);
        channelDetailActivity.mQuaberiaNameView = Utils.findRequiredViewAsType(view, R.id.abt, "field 'mQuaberiaNameView'", TextView.class);
        channelDetailActivity.mPlayedNumber = Utils.findRequiredViewAsType(view, R.id.aom, "field 'mPlayedNumber'", TextView.class);
        channelDetailActivity.mSubscribeBg = Utils.findRequiredView(view, R.id.ic, "field 'mSubscribeBg'");
        channelDetailActivity.mSubscribeImage = Utils.findRequiredViewAsType(view, R.id.z6, "field 'mSubscribeImage'", ImageView.class);
        channelDetailActivity.mSubscribeTextView = Utils.findRequiredViewAsType(view, R.id.ib, "field 'mSubscribeTextView'", TextView.class);
        // Typed to the library's SmartTabLayout, so a different view class under this id fails the
        // lookup.
        channelDetailActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.alp, "field 'mTabLayout'", SmartTabLayout.class);
        channelDetailActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.at2, "field 'mViewPager'", ViewPager.class);
        // The project's own RevealBackgroundView is required here; a plain View would fail the
        // type check.
        channelDetailActivity.revealBackgroundView = Utils.findRequiredViewAsType(view, R.id.afc, "field 'revealBackgroundView'", RevealBackgroundView.class);
        channelDetailActivity.channelEpisodeHeaderView = Utils.findRequiredView(view, R.id.vs, "field 'channelEpisodeHeaderView'");
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after target is dropped.
        ChannelDetailActivity channelDetailActivity = this.target;
        if (channelDetailActivity != null) {
            // target is cleared before the fields, so a second unbind finds null and goes to the
            // throw below.
            this.target = null;
            channelDetailActivity.headerRootView = null;
            channelDetailActivity.headerMoveArea = null;
            channelDetailActivity.mToolbar = null;
            channelDetailActivity.backCoverArea = null;
            channelDetailActivity.backCover = null;
            channelDetailActivity.mCover = null;
            channelDetailActivity.mCoverLocker = null;
            channelDetailActivity.mCoverMark = null;
            channelDetailActivity.mTitle = null;
            channelDetailActivity.channelInfoView = null;
            channelDetailActivity.mSubscribedNumber = null;
            channelDetailActivity.mQuaberiaInfoView = null;
            channelDetailActivity.mQuaberiaIconView = null;
            channelDetailActivity.mQuaberiaNameView = null;
            channelDetailActivity.mPlayedNumber = null;
            channelDetailActivity.mSubscribeBg = null;
            channelDetailActivity.mSubscribeImage = null;
            channelDetailActivity.mSubscribeTextView = null;
            channelDetailActivity.mTabLayout = null;
            channelDetailActivity.mViewPager = null;
            channelDetailActivity.revealBackgroundView = null;
            channelDetailActivity.channelEpisodeHeaderView = null;
            // The base binding is released last, after this class's fields.
            super.unbind();
            return;
        }
        // Reached only when target is already null, that is after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
