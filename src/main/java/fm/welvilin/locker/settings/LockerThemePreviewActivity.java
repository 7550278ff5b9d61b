/*
 * Shows a full-screen preview of one locker theme received through the router, with a summary, a
 * like toggle and one action button. For an installed theme, the button broadcasts its package and
 * title to the app's own apply receiver after a one-second pause. Otherwise it opens the theme's
 * store listing. Like state lives in the injected preferences under the same per-package key the
 * settings grid uses. The button label is recomputed on create and on every resume, so returning
 * from the store reflects a new install.
 */
package fm.welvilin.locker.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;


import app.lifecycle.ComponentLocator;
import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import app.data.ResultToUserMapper;
import app.data.wallet.ThemeManager;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.image.glide.ImageLoader;
import app.data.EpisodeDownloadController;
import app.deeplink.AppUtils;
import app.util.CommonHelpers;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.locker.model.Theme;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

@Route(path = "/app/locker/preview")
public class LockerThemePreviewActivity extends BaseActivity {

    @BindView(R.id.apd)
    public ImageView mScreenshotImage;
    @BindView(R.id.apg)
    public TextView mThemeSummary;

    @BindView(R.id.a1m)
    public TypefaceIconView mLikeIcon;
    @BindView(R.id.a1j)
    public View mLikeContainer;
    @BindView(R.id.bc)
    public TextView mActionButton;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    /**
     * Filled from the "data" extra by the router injector. onCreate and every handler dereference
     * it, so each launch must supply it.
     */
    @Autowired(name = "data")
    public Theme theme;

    @Inject
    public AppPreferences likeStore;
    @Inject
    public DataManager dataManager;

    @Override
    public void injectComponent(Marker component) {
        ((fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent) component).inject(this);
    }

    @Override
    public View getBarView() {
        return null;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.bc;
    }

    /**
     * One handler for the back view, the like container and the action button, choosing by view
     * id. The binding class attaches it through debouncing listeners.
     */
    @OnClick({R.id.fh, R.id.a1j, R.id.bc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bc:
                // If installed, show progress, then after 1000 ms send an explicit broadcast to
                // this app's ThemeApplyReceiver carrying the package and title, and close. The
                // isFinishing check skips finish if the activity is already closing when the delay
                // ends.
                if (AppUtils.isPackageInstalled(this, theme.themeId)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.postDelayed(() -> {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("theme_package", theme.themeId);
                        bundle.putString("theme_package_title", theme.title);
                        intent.setAction("fm.welvilin.audiobook.radio.podcast.action.THEME_APPLY");
                        intent.putExtras(bundle);
                        intent.setComponent(new ComponentName(getPackageName(), "fm.welvilin.locker.manager.ThemeApplyReceiver"));
                        ComponentLocator.app.sendBroadcast(intent);
                        if (!isFinishing()) {
                            finish();
                        }
                    }, 1000);
                } else {
                    // If not installed, log the tap and open the store listing with a referrer
                    // appended to the package id. onResume later refreshes the button label.
                    analyticsLogger.trackDailyUsageLimit("theme");
                    analyticsLogger.analytics.logEvent(
                            "theme", "down_clk" , theme.themeId);
                    AppUtils.openMarket(this, theme.themeId + "&referrer=utm_source%3Dsampleapp%26utm_campaign%3Dthemes");
                }
                break;
            case R.id.fh:
                onBackPressed();
                break;
            case R.id.a1j:
                analyticsLogger.trackDailyUsageLimit("theme");
                analyticsLogger.analytics.logEvent("theme", "like", theme.themeId);
                // Same toggle as the grid: flip the per-package flag and redraw the icon. Only a
                // new like sends the request, on an io thread, with errors just printed.
                boolean liked = likeStore.isLockerThemeLiked(theme.themeId);
                likeStore.setBoolean("locker_theme_like_pkg" + theme.themeId, !liked);
                updateLikeIcon();
                if (!liked) {
                    dataManager.welvilinApi.themeLike(theme.themeId)
                            .map(ResultToUserMapper.INSTANCE)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe((Consumer<Void>) result -> {}, (Consumer<Throwable>) throwable -> throwable.printStackTrace());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stable layout with immersive sticky keeps the content laid out as if the system bars
        // were shown while they hide and reappear.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
        // A fully transparent window background (alpha 0).
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The default theme uses a bundled image and title text and hides the like control, since
        // the app's own package has no like to toggle.
        if (TextUtils.equals(getPackageName(), theme.themeId)) {
            // default theme
            mScreenshotImage.setImageResource(R.drawable.a27);
            mThemeSummary.setText(R.string.wd);
            mLikeContainer.setVisibility(View.INVISIBLE);
        } else {
            // Only the first screenshot URL is shown. The size is formatted with scale 2 and
            // placed in the summary with the title and author.
            ImageLoader.INSTANCE.loadCover(this, theme.screenshotUrls.get(0), mScreenshotImage);
            String size = AppUtils.formatSizeWithScale(theme.size, 2);
            mThemeSummary.setText(getString(R.string.aeu, theme.title , size, theme.author));
            updateLikeIcon();
        }

        updateActionButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionButton();
    }

    /**
     * The label depends only on whether the theme package is installed.
     */
    public final void updateActionButton() {
        if (AppUtils.isPackageInstalled(this, theme.themeId)) {
            mActionButton.setText(getString(R.string.bf));
        } else {
            mActionButton.setText(getString(R.string.km));
        }
    }

    /**
     * The liked and unliked states differ in both glyph pattern and color.
     */
    public final void updateLikeIcon() {
        if (likeStore.isLockerThemeLiked(theme.themeId)) {
            mLikeIcon.setPattern(getResources().getInteger(R.integer.ag));
            mLikeIcon.setPatternColor(getResources().getColor(R.color.kb));
        } else {
            mLikeIcon.setPattern(getResources().getInteger(R.integer.af));
            mLikeIcon.setPatternColor(getResources().getColor(R.color.l7));
        }
    }
}
