/*
 * Binds the views of a channel-editing screen into fields of ChannelUpdateActivity and later
 * releases them. The constructor first lets the base binding run, then looks up each view by id in
 * the given root and assigns it to the matching activity field. Some lookups also check the view's
 * type. unbind reverses this: it nulls every field, then calls the base unbind, and a second call
 * throws. Each lookup is a ButterKnife required lookup, so a layout missing any of these ids fails
 * at binding time, not at first use.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the bound activity from construction until unbind. Setting it to null is what marks
     * the bindings as released.
     */
    public ChannelUpdateActivity activity;

    @UiThread
    public ChannelUpdateActivity_ViewBinding(ChannelUpdateActivity channelUpdateActivity, View view) {
        super(channelUpdateActivity, view);
        // Kept so that unbind can clear the same activity's fields later.
        this.activity = channelUpdateActivity;
        channelUpdateActivity.actionBarViewBg = Utils.findRequiredView(view, R.id.at5, "field 'actionBarViewBg'");
        channelUpdateActivity.backView = Utils.findRequiredView(view, R.id.y3, "field 'backView'");
        // This id comes from a library's R class rather than the app's own, so the inflated layout
        // must carry that library id for the lookup to succeed.
        channelUpdateActivity.actionBarTitle = Utils.findRequiredViewAsType(view, com.facebook.R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
        channelUpdateActivity.update = Utils.findRequiredView(view, R.id.i4, "field 'update'");
        channelUpdateActivity.imageHeaderView = Utils.findRequiredViewAsType(view, R.id.g_, "field 'imageHeaderView'", ImageView.class);
        channelUpdateActivity.imageHeaderViewColor = Utils.findRequiredView(view, R.id.ga, "field 'imageHeaderViewColor'");
        channelUpdateActivity.imageCover = Utils.findRequiredViewAsType(view, R.id.yc, "field 'imageCover'", ImageView.class);
        channelUpdateActivity.channelTitleEdit = Utils.findRequiredViewAsType(view, R.id.kj, "field 'channelTitleEdit'", EditText.class);
        channelUpdateActivity.channelDesEdit = Utils.findRequiredViewAsType(view, R.id.k8, "field 'channelDesEdit'", EditText.class);
        channelUpdateActivity.channelEmailEdit = Utils.findRequiredViewAsType(view, R.id.k9, "field 'channelEmailEdit'", EditText.class);
        channelUpdateActivity.chooseCategories = Utils.findRequiredView(view, R.id.kv, "field 'chooseCategories'");
        channelUpdateActivity.selectedCategoriesTextview = Utils.findRequiredViewAsType(view, R.id.ahs, "field 'selectedCategoriesTextview'", TextView.class);
        channelUpdateActivity.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.a8n, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Read once into a local, so the null check and the clearing below act on the same
        // reference.
        ChannelUpdateActivity channelUpdateActivity = this.activity;
        if (channelUpdateActivity != null) {
            this.activity = null;
            channelUpdateActivity.actionBarViewBg = null;
            channelUpdateActivity.backView = null;
            channelUpdateActivity.actionBarTitle = null;
            channelUpdateActivity.update = null;
            channelUpdateActivity.imageHeaderView = null;
            channelUpdateActivity.imageHeaderViewColor = null;
            channelUpdateActivity.imageCover = null;
            channelUpdateActivity.channelTitleEdit = null;
            channelUpdateActivity.channelDesEdit = null;
            channelUpdateActivity.channelEmailEdit = null;
            channelUpdateActivity.chooseCategories = null;
            channelUpdateActivity.selectedCategoriesTextview = null;
            channelUpdateActivity.nestedScrollView = null;
            // Runs only after this class's own fields are cleared, so the base class releases its
            // bindings last.
            super.unbind();
            return;
        }
        // Reached when the activity reference is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
