/*
 * Shows the login screen in one of two layouts, chosen by whether the inherited fromSource is set.
 * With a source, the screen becomes a bottom panel over a colored window. The full-page
 * background, app name, content and "later" option are hidden, the slogan names the feature that
 * asked for login, and taps on the content layout go back. Without a source, the full-page views
 * are shown. finish replaces the window background before closing.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import fm.welvilin.audiobook.radio.podcastz.R;

@Route(path = "/app/login/halfpage")
public class TranslucentFullscreenLoginActivity extends FullscreenLoginActivity {

    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        // In the panel case, this replaces the color set in initViews.
        getWindow().setBackgroundDrawable(getDrawable(R.drawable.kq));
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Any non-empty fromSource takes the panel path, including values the switch does not
        // list. TextUtils.isEmpty is true for null, so the switch below never sees null.
        if (!TextUtils.isEmpty(fromSource)) {
            overridePendingTransition(R.anim.aj, R.anim.ak);
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.as)));
            // Default slogan, kept when fromSource matches no case; for example, "foo" leaves
            // R.string.bd.
            String slogan = getString(R.string.bd);
            switch (fromSource) {
                case "wallet":
                    slogan = getString(R.string.ahs);
                    break;
                case "redeem":
                    slogan = getString(R.string.a99);
                    break;
                case "quaberia":
                    slogan = getString(R.string.a3r);
                    break;
                case "task":
                    slogan = getString(R.string.aeo);
                    break;
                case "comment":
                    slogan = getString(R.string.ga);
                    break;
                case "listen_stats":
                    slogan = getString(R.string.or);
                    break;
                case "post":
                    slogan = getString(R.string.a4b);
                    break;
                case "premium":
                    slogan = getString(R.string.a7k);
                    break;
            }
            sloganText.setText(slogan);
            // setTextSize with one argument uses sp, so the panel shows 14sp and the full page
            // 11sp.
            sloganText.setTextSize(14);
            appName.setVisibility(View.GONE);
            imageBg.setVisibility(View.GONE);
            contentBg.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            // Tapping the content layout goes through onBackPressed, which closes the screen the
            // same way a back press does.
            contentLayout.setOnClickListener(view -> onBackClicked(view));
            loginLater.setVisibility(View.GONE);
            // animation
            View dynamic = bottomView;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.p);
            // The duration is fixed at 200 ms, whatever the animation resource sets.
            animation.setDuration(200);
            dynamic.startAnimation(animation);
            dynamic.setVisibility(View.VISIBLE);
        } else {
            // This path sets no click listener and leaves loginLater's visibility as the layout or
            // base class sets it.
            bottomView.setVisibility(View.VISIBLE);
            imageBg.setVisibility(View.VISIBLE);
            contentBg.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            appName.setVisibility(View.VISIBLE);
            sloganText.setTextSize(11);
        }
    }
}
