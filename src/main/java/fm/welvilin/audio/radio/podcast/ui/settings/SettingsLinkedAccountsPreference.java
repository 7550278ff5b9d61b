/*
 * Preference row that shows four linked-account icons. Each icon switches between two drawables
 * according to its linked flag. onBindView looks the icons up in the bound view, shows or hides
 * the Google icon from a build-time flag, and then calls updateIcons. A caller that changes a flag
 * after binding must call updateIcons again for the row to show it.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.BuildConfig;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;

public class SettingsLinkedAccountsPreference extends Preference {
    public ImageView facebookIcon;
    /**
     * The linked flags start false, so until they are set every icon shows the second drawable of
     * its pair.
     */
    public boolean facebookLinked;
    public ImageView googleIcon;
    public boolean googleLinked;
    public ImageView qqIcon;
    public boolean qqLinked;
    public ImageView wechatIcon;
    public boolean wechatLinked;

    public SettingsLinkedAccountsPreference(Context context) {
        super(context);
    }

    public SettingsLinkedAccountsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsLinkedAccountsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return super.onCreateView(parent);
    }

    public final void updateIcons() {
        // qqIcon stands in for all four views, since onBindView assigns them together. Before the
        // first bind this does nothing, and the flags are applied when binding happens.
        if (this.qqIcon != null) {
            this.qqIcon.setImageResource(this.qqLinked ? R.drawable.a84 : R.drawable.a86);
            this.wechatIcon.setImageResource(this.wechatLinked ? R.drawable.abn : R.drawable.abp);
            this.googleIcon.setImageResource(this.googleLinked ? R.drawable.a8j : R.drawable.a8l);
            this.facebookIcon.setImageResource(this.facebookLinked ? R.drawable.a8y : R.drawable.a90);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        this.qqIcon = (ImageView) view.findViewById(R.id.wu);
        this.wechatIcon = (ImageView) view.findViewById(R.id.wz);
        this.googleIcon = (ImageView) view.findViewById(R.id.wv);
        Boolean supportGoogleLogin = BuildConfig.supportGoogleLogin;
        Intrinsics.checkExpressionValueIsNotNull((Object) supportGoogleLogin, "BuildConfig.supportGoogleLogin");
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the Google icon takes no space when
        // the build does not support Google login.
        if (supportGoogleLogin.booleanValue()) {
            this.googleIcon.setVisibility(0);
        } else {
            this.googleIcon.setVisibility(8);
        }
        this.facebookIcon = (ImageView) view.findViewById(R.id.ww);
        updateIcons();
    }
}
