/*
 * Binds the nine views that ChannelSettingTagsActivity marks with BindView from the source view,
 * after the base binding handles its own, and clears them again on unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelSettingTagsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    public ChannelSettingTagsActivity target;

    @UiThread
    public ChannelSettingTagsActivity_ViewBinding(ChannelSettingTagsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if an id is missing or of
        // another type, so every binding here is mandatory.
        target.tagBubbleTextView = Utils.findRequiredViewAsType(source, R.id.alz, "field 'tagBubbleTextView'", BubbleLayout.class);
        target.historyTagBubbleTextView = Utils.findRequiredViewAsType(source, R.id.wa, "field 'historyTagBubbleTextView'", BubbleLayout.class);
        target.categoriesTagBubbleTextView = Utils.findRequiredViewAsType(source, R.id.jk, "field 'categoriesTagBubbleTextView'", BubbleLayout.class);
        target.cmsTagBubbleTextView = Utils.findRequiredViewAsType(source, R.id.l9, "field 'cmsTagBubbleTextView'", BubbleLayout.class);
        target.historyTagLayout = Utils.findRequiredViewAsType(source, R.id.wb, "field 'historyTagLayout'", ViewGroup.class);
        target.categoryTagLayout = Utils.findRequiredViewAsType(source, R.id.jp, "field 'categoryTagLayout'", ViewGroup.class);
        target.cmsTagLayout = Utils.findRequiredViewAsType(source, R.id.l_, "field 'cmsTagLayout'", ViewGroup.class);
        target.categoryArrow = Utils.findRequiredViewAsType(source, R.id.jo, "field 'categoryArrow'", TypefaceIconView.class);
        target.cmsArrow = Utils.findRequiredViewAsType(source, R.id.l8, "field 'cmsArrow'", TypefaceIconView.class);
    }

    @Override
    public void unbind() {
        ChannelSettingTagsActivity target = this.target;

        // A second unbind throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; the base binding
        // is released last.
        target.tagBubbleTextView = null;
        target.historyTagBubbleTextView = null;
        target.categoriesTagBubbleTextView = null;
        target.cmsTagBubbleTextView = null;
        target.historyTagLayout = null;
        target.categoryTagLayout = null;
        target.cmsTagLayout = null;
        target.categoryArrow = null;
        target.cmsArrow = null;

        super.unbind();
    }
}
